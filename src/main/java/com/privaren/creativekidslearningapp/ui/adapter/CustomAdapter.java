/*
 * Implements ListAdapter directly to show a review list of answered questions. Each row shows the
 * question and the chosen option as HTML, a right or wrong mark and, for rows not marked right,
 * the text of the correct option. A row is built and filled only when getView inflates a new view.
 * getItemViewType and getViewTypeCount give every position its own type, so a view the ListView
 * hands back was built for the same position and is returned unchanged. Five subject names switch
 * the text to a font loaded from the app's assets and use a different answer prefix.
 */
package com.privaren.creativekidslearningapp.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.models.quiz_list.QuestionListExerciseTypeWise;

import java.util.List;

public class CustomAdapter implements ListAdapter {

    /**
     * Indexed by position in getView and sized in getCount; it is held by reference.
     */
    List<QuestionListExerciseTypeWise> arrayList;
    Context context;
    /**
     * These row view references are adapter fields, not per-row holders. They are reassigned on
     * each inflation and used only inside the getView call that set them.
     */
    TextView tv_question, tv_option;
    ImageView iv_right_or_wrong, iv_right;
    TextView tv_right_ans;
    LinearLayout sub_adapter_l, ll_right;
    /**
     * Set once in the constructor, so every row gets the same font and answer prefix.
     */
    String SubjectName;


    public CustomAdapter(Context c, List<QuestionListExerciseTypeWise> listArray, String subjectName) {
        this.arrayList = listArray;
        this.context = c;
        SubjectName = subjectName;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Every row reports itself enabled, but the click listener set in getView does nothing.
     */
    @Override
    public boolean isEnabled(int pos) {
        return true;
    }

    /**
     * Observers are dropped, so this adapter never tells a ListView that its data changed; later
     * edits to arrayList are not announced.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver datasetobserver) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    /**
     * Returns the position itself, boxed as an Integer, not the question; callers that need the
     * question must index arrayList.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The item is fetched on every call but is only used when a new row is inflated.
        final QuestionListExerciseTypeWise detailsDTO = arrayList.get(i);
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // With a null root, the layout_ attributes on the row's top-level view are not
            // applied.
            view = inflater.inflate(R.layout.review_adapter_ll, null);


            // Setting any click listener makes the row view clickable, so taps land on it and do
            // nothing.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                }

            });

            tv_question = view.findViewById(R.id.tv_ltp_que);
            tv_option = view.findViewById(R.id.tv_option);
            iv_right_or_wrong = view.findViewById(R.id.img_rong_or_right);

            iv_right = view.findViewById(R.id.iv_right_ans);
            tv_right_ans = view.findViewById(R.id.tv_right_ans);
            sub_adapter_l = view.findViewById(R.id.sub_adapter_ll);
            ll_right = view.findViewById(R.id.ll_right);


            // Case-insensitive match on five subject names. For these, the question and option use
            // the asset font; every other subject keeps the default font.
            if (SubjectName.equalsIgnoreCase("Hindi") || SubjectName.equalsIgnoreCase("Hindi NCERT") || SubjectName.equalsIgnoreCase("Hindi Vyakaran NCERT") || SubjectName.equalsIgnoreCase("Hindi Vyakaran") || SubjectName.equalsIgnoreCase("Sanskrit")) {

                Typeface chanakyaTypeface = Typeface.createFromAsset(context.getAssets(), "font/WalkmanChanakya901Normal.ttf");
                tv_option.setTypeface(chanakyaTypeface);
                tv_question.setTypeface(chanakyaTypeface);
                tv_question.setText(Html.fromHtml(detailsDTO.getQuestions()));
                tv_option.setText(Html.fromHtml(detailsDTO.getSelectedOption()));


            } else {
                tv_question.setText(Html.fromHtml(detailsDTO.getQuestions()));
                tv_option.setText(Html.fromHtml(detailsDTO.getSelectedOption()));
            }

            // An isRight of "1" sets the right mark and hides the answer box, while "2" sets the
            // wrong mark and shows it.
            if (detailsDTO.getIsRight().equalsIgnoreCase("1")) {

                iv_right_or_wrong.setImageResource(R.drawable.righ_sign1);
                ll_right.setVisibility(View.GONE);
            } else if (detailsDTO.getIsRight().equalsIgnoreCase("2")) {
                iv_right_or_wrong.setImageResource(R.drawable.wrong_sign1);
                ll_right.setVisibility(View.VISIBLE);
            }


            // Every value other than "1" shows the correct-answer box, so an unknown code still
            // reveals the answer.
            if (!detailsDTO.getIsRight().equalsIgnoreCase("1")) {
                ll_right.setVisibility(View.VISIBLE);


                if (SubjectName.equalsIgnoreCase("Hindi") || SubjectName.equalsIgnoreCase("Hindi Vyakaran") || SubjectName.equalsIgnoreCase("Hindi NCERT") || SubjectName.equalsIgnoreCase("Hindi Vyakaran NCERT") || SubjectName.equalsIgnoreCase("Sanskrit")) {


                    // The typeface is loaded again because the one above is local to the earlier
                    // if block.
                    Typeface chanakyaTypeface = Typeface.createFromAsset(context.getAssets(), "font/WalkmanChanakya901Normal.ttf");

                    // getRightAns must parse as an integer, or parseInt throws
                    // NumberFormatException; it is parsed again in each else-if. Values 1 to 4
                    // pick option A to D, so "3" shows getOptionC. Any other number leaves
                    // tv_right_ans and iv_right as they were.
                    if (Integer.parseInt(detailsDTO.getRightAns()) == 1) {
                        if (detailsDTO.getOptionA() != null) {
                            tv_right_ans.setTypeface(chanakyaTypeface);
                            // Concatenating the Spanned returned by fromHtml with a String calls
                            // toString, so tags are stripped and any styling is lost. The fixed
                            // prefix is drawn in the asset font.
                            tv_right_ans.setText("mÙkj " + Html.fromHtml(detailsDTO.getOptionA()));
                        }

                        // The check mark is set even when the option was null and no text was
                        // written.
                        iv_right.setImageResource(R.drawable.righ_sign1);

                    } else if (Integer.parseInt(detailsDTO.getRightAns()) == 2) {
                        if (detailsDTO.getOptionB() != null) {
                            tv_right_ans.setTypeface(chanakyaTypeface);
                            tv_right_ans.setText("mÙkj " + Html.fromHtml(detailsDTO.getOptionB()));
                        }

                        iv_right.setImageResource(R.drawable.righ_sign1);

                    } else if (Integer.parseInt(detailsDTO.getRightAns()) == 3) {
                        if (detailsDTO.getOptionC() != null) {
                            tv_right_ans.setTypeface(chanakyaTypeface);
                            tv_right_ans.setText("mÙkj " + Html.fromHtml(detailsDTO.getOptionC()));
                        }

                        iv_right.setImageResource(R.drawable.righ_sign1);

                    } else if (Integer.parseInt(detailsDTO.getRightAns()) == 4) {
                        if (detailsDTO.getOptionD() != null) {
                            tv_right_ans.setTypeface(chanakyaTypeface);
                            tv_right_ans.setText("mÙkj " + Html.fromHtml(detailsDTO.getOptionD()));
                        }

                        iv_right.setImageResource(R.drawable.righ_sign1);

                    }

                } else {
                    // This is the same 1 to 4 mapping with the default font. For example, "1" with
                    // option A of "<b>Red</b>" shows "Answer - Red".
                    if (Integer.parseInt(detailsDTO.getRightAns()) == 1) {
                        if (detailsDTO.getOptionA() != null) {
                            tv_right_ans.setText("Answer - " + Html.fromHtml(detailsDTO.getOptionA()));
                        }

                        iv_right.setImageResource(R.drawable.righ_sign1);

                    } else if (Integer.parseInt(detailsDTO.getRightAns()) == 2) {
                        if (detailsDTO.getOptionB() != null) {
                            tv_right_ans.setText("Answer - " + Html.fromHtml(detailsDTO.getOptionB()));
                        }

                        iv_right.setImageResource(R.drawable.righ_sign1);

                    } else if (Integer.parseInt(detailsDTO.getRightAns()) == 3) {
                        if (detailsDTO.getOptionC() != null) {
                            tv_right_ans.setText("Answer - " + Html.fromHtml(detailsDTO.getOptionC()));
                        }

                        iv_right.setImageResource(R.drawable.righ_sign1);

                    } else if (Integer.parseInt(detailsDTO.getRightAns()) == 4) {
                        if (detailsDTO.getOptionD() != null) {
                            tv_right_ans.setText("Answer - " + Html.fromHtml(detailsDTO.getOptionD()));
                        }

                        iv_right.setImageResource(R.drawable.righ_sign1);

                    }
                }
            }


        }

        // A recycled view is returned as is, since with one type per position it already shows
        // this row.
        return view;
    }

    /**
     * Each position is its own view type, so the ListView never hands one row's recycled view to
     * another position.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Must be at least the largest type returned above, so it tracks the list size. A ListView
        // takes no count below 1, so an empty list still counts one.
        return Math.max(1, arrayList.size());
    }

    /**
     * Always reports non-empty, even for an empty list, so a ListView never switches to its empty
     * view.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }


}
