/*
 * RecyclerView version of the answer review list. Each row shows the question either as HTML text
 * or as an image, the chosen option, an optional option image, a right or wrong mark and, for rows
 * not marked right, the correct option. onCreateViewHolder inflates a row whose holder looks up
 * its views once. onBindViewHolder then refills them for every position, because RecyclerView
 * reuses holders across positions. subjectName is fixed at construction and picks, for all rows at
 * once, between an asset font with a fixed answer prefix and the default font with "Answer - ".
 * Images load through Picasso with a white shape as placeholder.
 */
package com.privaren.creativekidslearningapp.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.models.quiz_list.QuestionListExerciseTypeWise;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LtpReviewResultAdapter extends RecyclerView.Adapter<LtpReviewResultAdapter.CustomViewHolder> {

    private Context context;

    /**
     * Indexed in onBindViewHolder and sized in getItemCount; it is held by reference, not copied.
     */
    private List<QuestionListExerciseTypeWise> listOfQuestions;

    /**
     * Compared case-insensitively against five subject names on every bind.
     */
    private String subjectName;


    class CustomViewHolder extends RecyclerView.ViewHolder {

        TextView tv_question, tv_option;
        ImageView iv_right_or_wrong, iv_right;
        TextView tv_right_ans;
        LinearLayout sub_adapter_l, ll_right;
        /**
         * QuesImag stands in for tv_question when the question names an image file; opti_img shows
         * an image attached to the row.
         */
        ImageView QuesImag, opti_img;

        CustomViewHolder(View itemView) {
            super(itemView);
            QuesImag = itemView.findViewById(R.id.ques_img);
            opti_img = itemView.findViewById(R.id.opti_img);
            tv_question = itemView.findViewById(R.id.tv_ltp_que);
            tv_option = itemView.findViewById(R.id.tv_option);
            iv_right_or_wrong = itemView.findViewById(R.id.img_rong_or_right);

            iv_right = itemView.findViewById(R.id.iv_right_ans);
            tv_right_ans = itemView.findViewById(R.id.tv_right_ans);
            sub_adapter_l = itemView.findViewById(R.id.sub_adapter_ll);
            ll_right = itemView.findViewById(R.id.ll_right);
        }
    }

    public LtpReviewResultAdapter(Context context, List<QuestionListExerciseTypeWise> listOfQuestions, String subjectName) {
        this.context = context;
        this.listOfQuestions = listOfQuestions;
        this.subjectName = subjectName;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the row's layout params but
        // leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.review_adapter_ll, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {

        final QuestionListExerciseTypeWise detailsDTO = listOfQuestions.get(position);

        // The option image shows only when its URL contains the question's set id.
        if (detailsDTO.getImg() != null) {
            // Visibility is set on every branch, so a reused holder never keeps a previous row's
            // option image. For example, a URL containing "12" shows when getSetid() is "12".
            if (detailsDTO.getImg().contains(detailsDTO.getSetid())) {
                holder.opti_img.setVisibility(View.VISIBLE);
                // into() replaces any load still pending for this view, so a reused holder does
                // not receive an older row's image.
                Picasso.with(context).load(detailsDTO.getImg())
                        .placeholder(context.getResources().getDrawable(R.drawable.shape_white)).into(holder.opti_img);
            } else {
                holder.opti_img.setVisibility(View.GONE);
            }
        } else {
            holder.opti_img.setVisibility(View.GONE);
        }

        // subjectName is the same for every row, so all rows take the same branch. This keeps the
        // typeface set here consistent across reused holders.
        if (subjectName.equalsIgnoreCase("Hindi") || subjectName.equalsIgnoreCase("Hindi NCERT") || subjectName.equalsIgnoreCase("Hindi Vyakaran NCERT") || subjectName.equalsIgnoreCase("Hindi Vyakaran") || subjectName.equalsIgnoreCase("Sanskrit")) {

            Typeface chanakyaTypeface = Typeface.createFromAsset(context.getAssets(), "font/WalkmanChanakya901Normal.ttf");
            holder.tv_option.setTypeface(chanakyaTypeface);

            if (detailsDTO.getQuestions() != null) {

                // A question containing ".png", ".jpg" or ".jpeg" anywhere counts as an image. The
                // text view is hidden and the picture comes from getQuesimg, not from the question
                // string.
                if (detailsDTO.getQuestions().contains(".png") || detailsDTO.getQuestions().contains(".jpg") || detailsDTO.getQuestions().contains(".jpeg")) {


                    holder.tv_question.setVisibility(View.GONE);
                    holder.QuesImag.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(detailsDTO.getQuesimg())
                            .placeholder(context.getResources().getDrawable(R.drawable.shape_white)).into(holder.QuesImag);

                } else {
                    // The font is set only on the text path, because the image path shows no
                    // question text.
                    holder.tv_question.setTypeface(chanakyaTypeface);
                    String newString = detailsDTO.getQuestions();

                    // All 3s and all 7s are swapped. For example, "37" becomes "३७".
                    if (newString.contains("3")) {
                        // The contains checks only skip work, since replace returns the string
                        // unchanged when the digit is absent.
                        newString = newString.replace("3", "३");
                    }
                    if (newString.contains("7")) {
                        newString = newString.replace("7", "७");
                    }

                    // Both visibilities are set on this path, so a holder reused from an image row
                    // shows text again.
                    holder.tv_question.setVisibility(View.VISIBLE);
                    holder.QuesImag.setVisibility(View.GONE);
                    holder.tv_question.setText(Html.fromHtml(newString));
                }
            }
            // The chosen option is set outside the null check, so it is filled even when the
            // question is null.
            holder.tv_option.setText(Html.fromHtml(detailsDTO.getSelectedOption()));


        } else {

            if (detailsDTO.getQuestions() != null) {

                if (detailsDTO.getQuestions().contains(".png") || detailsDTO.getQuestions().contains(".jpg") || detailsDTO.getQuestions().contains(".jpeg")) {

                    holder.tv_question.setVisibility(View.GONE);
                    holder.QuesImag.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(detailsDTO.getQuesimg())
                            .placeholder(context.getResources().getDrawable(R.drawable.shape_white)).into(holder.QuesImag);
                } else {
                    holder.tv_question.setVisibility(View.VISIBLE);
                    holder.QuesImag.setVisibility(View.GONE);
                    // For other subjects the question HTML is shown as given, with no digit swap
                    // and no font change.
                    holder.tv_question.setText(Html.fromHtml(detailsDTO.getQuestions()));

                }

            }

            holder.tv_option.setText(Html.fromHtml(detailsDTO.getSelectedOption()));

        }


        // "1" gives the right mark and hides the answer box, and "2" gives the wrong mark and
        // shows it.
        if (detailsDTO.getIsRight().equalsIgnoreCase("1")) {

            holder.iv_right_or_wrong.setImageResource(R.drawable.righ_sign1);
            holder.ll_right.setVisibility(View.GONE);
        } else if (detailsDTO.getIsRight().equalsIgnoreCase("2")) {
            holder.iv_right_or_wrong.setImageResource(R.drawable.wrong_sign1);
            holder.ll_right.setVisibility(View.VISIBLE);
        }


        // Every value other than "1" opens the answer box, so an unknown code still shows the
        // correct answer.
        if (!detailsDTO.getIsRight().equalsIgnoreCase("1")) {
            holder.ll_right.setVisibility(View.VISIBLE);


            if (subjectName.equalsIgnoreCase("Hindi") || subjectName.equalsIgnoreCase("Hindi Vyakaran") || subjectName.equalsIgnoreCase("Hindi NCERT") || subjectName.equalsIgnoreCase("Hindi Vyakaran NCERT") || subjectName.equalsIgnoreCase("Sanskrit")) {


                // The typeface is loaded again because the earlier one is local to the question
                // block above.
                Typeface chanakyaTypeface = Typeface.createFromAsset(context.getAssets(), "font/WalkmanChanakya901Normal.ttf");

                // getRightAns must be an integer string, or parseInt throws NumberFormatException;
                // it is parsed again in each else-if. Values 1 to 4 map to options A to D, so "2"
                // shows getOptionB.
                if (Integer.parseInt(detailsDTO.getRightAns()) == 1) {
                    if (detailsDTO.getOptionA() != null) {
                        holder.tv_right_ans.setTypeface(chanakyaTypeface);
                        // Joining the Spanned to a String calls toString, so markup is stripped
                        // and only plain text follows the fixed prefix.
                        holder.tv_right_ans.setText("mÙkj " + Html.fromHtml(detailsDTO.getOptionA()));
                    }

                    // The mark is set whether or not the option text was null.
                    holder.iv_right.setImageResource(R.drawable.righ_sign1);

                } else if (Integer.parseInt(detailsDTO.getRightAns()) == 2) {
                    if (detailsDTO.getOptionB() != null) {
                        holder.tv_right_ans.setTypeface(chanakyaTypeface);
                        holder.tv_right_ans.setText("mÙkj " + Html.fromHtml(detailsDTO.getOptionB()));
                    }

                    holder.iv_right.setImageResource(R.drawable.righ_sign1);

                } else if (Integer.parseInt(detailsDTO.getRightAns()) == 3) {
                    if (detailsDTO.getOptionC() != null) {
                        holder.tv_right_ans.setTypeface(chanakyaTypeface);
                        holder.tv_right_ans.setText("mÙkj " + Html.fromHtml(detailsDTO.getOptionC()));
                    }

                    holder.iv_right.setImageResource(R.drawable.righ_sign1);

                } else if (Integer.parseInt(detailsDTO.getRightAns()) == 4) {
                    if (detailsDTO.getOptionD() != null) {
                        holder.tv_right_ans.setTypeface(chanakyaTypeface);
                        holder.tv_right_ans.setText("mÙkj " + Html.fromHtml(detailsDTO.getOptionD()));
                    }

                    holder.iv_right.setImageResource(R.drawable.righ_sign1);

                }

            } else {
                // This path uses the default font and the "Answer - " prefix. For example, right
                // answer "4" with option D of "<b>Paris</b>" shows "Answer - Paris".
                if (Integer.parseInt(detailsDTO.getRightAns()) == 1) {
                    if (detailsDTO.getOptionA() != null) {
                        holder.tv_right_ans.setText("Answer - " + Html.fromHtml(detailsDTO.getOptionA()));
                    }

                    holder.iv_right.setImageResource(R.drawable.righ_sign1);

                } else if (Integer.parseInt(detailsDTO.getRightAns()) == 2) {
                    if (detailsDTO.getOptionB() != null) {
                        holder.tv_right_ans.setText("Answer - " + Html.fromHtml(detailsDTO.getOptionB()));
                    }

                    holder.iv_right.setImageResource(R.drawable.righ_sign1);

                } else if (Integer.parseInt(detailsDTO.getRightAns()) == 3) {
                    if (detailsDTO.getOptionC() != null) {
                        holder.tv_right_ans.setText("Answer - " + Html.fromHtml(detailsDTO.getOptionC()));
                    }

                    holder.iv_right.setImageResource(R.drawable.righ_sign1);

                } else if (Integer.parseInt(detailsDTO.getRightAns()) == 4) {
                    if (detailsDTO.getOptionD() != null) {
                        holder.tv_right_ans.setText("Answer - " + Html.fromHtml(detailsDTO.getOptionD()));
                    }

                    holder.iv_right.setImageResource(R.drawable.righ_sign1);

                }
            }
        }


    }

    @Override
    public int getItemCount() {
        // One row per question; the list's size is read on each call, so its current length
        // counts.
        return listOfQuestions.size();

    }
}
