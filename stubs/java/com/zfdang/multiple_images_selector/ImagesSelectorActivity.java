// Stand-in for the multiple-images-selector library's ImagesSelectorActivity (com.zfdang, not served
// here), the device's image picker: lists the jpg/png files under the Pictures folder larger than
// "selector_min_image_size" bytes; a tap toggles one (at most "selector_max_image_number"), and DONE
// returns RESULT_OK with their paths in "selector_results". No camera entry ("selector_show_camera").
package com.zfdang.multiple_images_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImagesSelectorActivity extends Activity {

    private final ArrayList<String> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int max = getIntent().getIntExtra("selector_max_image_number", 9);
        long minSize = getIntent().getIntExtra("selector_min_image_size", 0);
        ArrayList<String> initial = getIntent().getStringArrayListExtra("selector_initial_selected_list");
        if (initial != null) {
            selected.addAll(initial);
        }
        final List<String> images = new ArrayList<>();
        // Images are found by walking the public Pictures folder, not by querying the media store
        // as the library does, so images stored elsewhere never appear.
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), minSize, images);
        Collections.sort(images);

        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, images));
        for (int i = 0; i < images.size(); i++) {
            list.setItemChecked(i, selected.contains(images.get(i)));
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            String path = images.get(position);
            if (!list.isItemChecked(position)) {
                selected.remove(path);
            } else if (selected.size() < max) {
                selected.add(path);
            } else {
                list.setItemChecked(position, false);
            }
        });
        Button done = new Button(this);
        done.setText("DONE");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("selector_results", selected));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    private static void addImages(File dir, long minSize, List<String> out) {
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                addImages(file, minSize, out);
            } else if ((name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) && file.length() > minSize) {
                out.add(file.getAbsolutePath());
            }
        }
    }
}
