/*
 * Shows an answer sheet in a RecyclerView, one row per DetailBean, with a layout chosen from the
 * question's subject: single choice, multiple choice or true/false. Each bind restores the saved
 * answer into the option buttons and styles them. It also attaches listeners that write the chosen
 * option indices straight into the bean's respondence list and call calculation to refresh its
 * isCorrect flag. The isEdit flag switches between answering and a read-only result view, where
 * options are disabled and coloured by correctness. getAnswerResult then reads the same beans to
 * total the score.
 */
package com.cylaren.live.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.base.BaseViewHolder;
import com.cylaren.core.utils.ConvertUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.AnswerCardBean;
import com.cylaren.live.manager.constant.QuestionCons;
import com.cylaren.live.widget.FlowRadioGroup;
import com.cylaren.live.widget.flowlayout.FlowLayout;

import java.util.List;

public class AnswerCardAdapter extends BaseRcvAdapter<AnswerCardBean.DetailBean> {


    public AnswerCardAdapter(Context context, List<AnswerCardBean.DetailBean> mList) {
        super(context, mList);
    }

    @Override
    public int getItemViewType(int position) {
        // The match on these three subject strings is case-sensitive, and every other subject maps
        // to -1.
        switch (mList.get(position).getSubject()) {
            case "single":
                return QuestionCons.Type.SINGLE;
            case "multi":
                return QuestionCons.Type.MULTIPLE;
            case "judge":
                return QuestionCons.Type.JUDGE;
            default:
                return -1;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case QuestionCons.Type.SINGLE:
                viewHolder = BaseViewHolder.get(context, null, parent, R.layout.item_answer_single);
                break;
            case QuestionCons.Type.MULTIPLE:
                viewHolder = BaseViewHolder.get(context, null, parent, R.layout.item_answer_multiple);
                break;
            case QuestionCons.Type.JUDGE:
                viewHolder = BaseViewHolder.get(context, null, parent, R.layout.item_answer_judge);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void convert(BaseViewHolder holder, int position, AnswerCardBean.DetailBean bean) {
        holder.setText(R.id.tv_question_num, bean.getNum() + 1 + "、");
        holder.setText(R.id.tv_question_point, bean.getPoint() + "分");
        // Red number and type text mark a wrong answer, and only in the read-only result mode;
        // a reused row gets the plain colour back.
        if (!isEdit && !bean.isIsCorrect()) {
            holder.setTextColor(R.id.tv_question_num, ContextCompat.getColor(context, R.color.red));
            holder.setTextColor(R.id.tv_question_type, ContextCompat.getColor(context, R.color.red));
        } else {
            holder.setTextColor(R.id.tv_question_num, ContextCompat.getColor(context, R.color.black));
            holder.setTextColor(R.id.tv_question_type, ContextCompat.getColor(context, R.color.black));
        }
        // Each type keeps its options in a different container: a FlowRadioGroup for single
        // choice, a FlowLayout for multiple choice and a RadioGroup for true/false.
        switch (holder.getItemViewType()) {
            case QuestionCons.Type.SINGLE:
                addSingleButton(position, holder.getView(R.id.frg_option));
                break;
            case QuestionCons.Type.MULTIPLE:
                addMultipleButton(position, holder.getView(R.id.fl_option));
                break;
            case QuestionCons.Type.JUDGE:
                addJudgeButton(position, holder.getView(R.id.rg_answer_judge));
                break;
            default:
                break;

        }
    }

    /**
     * 动态添加判断选项
     *
     * @param position
     * @param radioGroup
     */
    private void addJudgeButton(int position, final RadioGroup radioGroup) {
        // The true/false options are the RadioGroup's fixed children from the layout, so they are
        // rebound rather than rebuilt, and a child's index is the answer index stored in
        // respondence.
        final AnswerCardBean.DetailBean answerCardBean = mList.get(position);
        for (int j = 0; j < radioGroup.getChildCount(); j++) {
            final RadioButton radioButton = (RadioButton) radioGroup.getChildAt(j);
            final int pos = j;
            // Listeners are replaced on every bind before the check state is touched. The check()
            // below then reports to this row's bean and not to the bean of the row that last used
            // these views. Only a newly checked option acts, replacing the answer with its own
            // index.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        answerCardBean.getRespondence().clear();
                        answerCardBean.getRespondence().add(pos);
                        calculation(answerCardBean);
                    }
                }
            });
        }

        // clearCheck fires the listeners with isChecked false, which they ignore. check then fires
        // with true, writes the same saved index back and re-runs calculation.
        radioGroup.clearCheck();
        if (!answerCardBean.getRespondence().isEmpty()) {
            // respondence.get(0) must be a valid child index; for example 1 selects the second
            // option.
            radioGroup.check(radioGroup.getChildAt(answerCardBean.getRespondence().get(0)).getId());
        }
        // Styled after the saved answer is restored, because the read-only style reads isChecked().
        for (int j = 0; j < radioGroup.getChildCount(); j++) {
            changeEidtStatusStyle((RadioButton) radioGroup.getChildAt(j), answerCardBean, j);
        }
    }

    /**
     * 动态添加多选选项
     *
     * @param position
     * @param flowLayout
     */
    private void addMultipleButton(int position, FlowLayout flowLayout) {
        // Multiple-choice options are rebuilt on each bind, one CheckBox per answerNum, labelled
        // A, B, C and so on ('A' + 2 gives C).
        flowLayout.removeAllViews();
        final AnswerCardBean.DetailBean answerCardBean = mList.get(position);
        for (int j = 0; j < answerCardBean.getAnswerNum(); j++) {
            CheckBox checkBox = new CheckBox(context);
            //设置按钮的大小
            setOptionStyle(checkBox);
            // No listener is attached while the saved state is restored, so setChecked does not
            // write back into respondence.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(answerCardBean.getRespondence().contains(j));
            checkBox.setText(String.valueOf((char) ('A' + j)));
            final int pos = j;
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The contains check keeps respondence free of duplicate indices, which
                        // the size comparison in calculation relies on.
                        if (!answerCardBean.getRespondence().contains(pos)) {
                            answerCardBean.getRespondence().add(pos);
                        }
                    } else {
                        // The Integer cast calls remove(Object), which removes the value rather
                        // than the element at that index. With respondence [2, 0], unchecking
                        // option 0 leaves [2], where remove(int) would have dropped the 2.
                        answerCardBean.getRespondence().remove((Integer) pos);
                    }
                    // Unlike the radio options, both checking and unchecking re-score the
                    // question.
                    calculation(answerCardBean);
                }
            });
            changeEidtStatusStyle(checkBox, answerCardBean, j);
            flowLayout.addView(checkBox);
        }
    }

    /**
     * 动态添加单选选项
     *
     * @param position
     * @param radioGroup
     */
    private void addSingleButton(int position, FlowRadioGroup radioGroup) {
        radioGroup.removeAllViews();
        final AnswerCardBean.DetailBean answerCardBean = mList.get(position);
        for (int j = 0; j < answerCardBean.getAnswerNum(); j++) {
            RadioButton radioButton = new RadioButton(context);
            // Each button gets the id 1000 × position + option, so row 3's option 2 gets 3002; ids
            // stay distinct across rows and options while answerNum is under 1000.
            radioButton.setId(100 * 10 * position + j);
            //设置按钮的大小
            setOptionStyle(radioButton);
            radioButton.setOnCheckedChangeListener(null);
            // The button is checked before any listener is attached and before it joins the group,
            // so restoring the saved choice does not rewrite respondence.
            radioButton.setChecked(answerCardBean.getRespondence().contains(j));
            radioButton.setText(String.valueOf((char) ('A' + j)));
            final int pos = j;
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the newly checked button acts, and the answer becomes the single index
                    // pos; the unchecking of the previous button is ignored.
                    if (isChecked) {
                        answerCardBean.getRespondence().clear();
                        answerCardBean.getRespondence().add(pos);
                        calculation(answerCardBean);
                    }
                }
            });
            changeEidtStatusStyle(radioButton, answerCardBean, j);
            radioGroup.addView(radioButton);
        }
    }

    /**
     * 改变答题按钮可编辑状态样式
     *
     * @param button
     * @param answerCardBean
     * @param index
     */
    private void changeEidtStatusStyle(CompoundButton button, AnswerCardBean.DetailBean answerCardBean, int index) {
        // mutate() gives this drawable its own state, so recolouring one button does not recolour
        // other uses of shape_answer. It starts gray, which stays on options that get no mark.
        GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.shape_answer).mutate();
        gradientDrawable.setColor(ContextCompat.getColor(context, R.color.color_gray_dfe2e6));
        if (!isEdit) {
            button.setEnabled(false);
            // The plain text colour first: a reused judge option may still carry a mark's colour.
            button.setTextColor(ContextCompat.getColor(context, R.color.black));
            //设置已编辑不可编辑状态的样式
            if (answerCardBean.isIsCorrect()) {
                // A correct answer marks only the chosen options green.
                if (button.isChecked()) {
                    gradientDrawable.setColor(ContextCompat.getColor(context, R.color.green));
                    button.setTextColor(ContextCompat.getColor(context, R.color.gray_f6));
                }
            } else {
                // For a wrong answer every correct option is green, chosen or not, and a chosen
                // wrong option is red. With correctAnswer [1] and choice [0], B is green, A is red
                // and the rest stay gray.
                if (answerCardBean.getCorrectAnswer().contains(index)) {
                    gradientDrawable.setColor(ContextCompat.getColor(context, R.color.green));
                    button.setTextColor(ContextCompat.getColor(context, R.color.gray_f6));
                } else if (button.isChecked()) {
                    gradientDrawable.setColor(ContextCompat.getColor(context, R.color.red));
                    button.setTextColor(ContextCompat.getColor(context, R.color.gray_f6));
                }
            }
            button.setBackgroundDrawable(gradientDrawable);
        } else {
            button.setBackgroundDrawable(null);
            button.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_answer));
        }
    }

    /**
     * 计算输入题目对错
     *
     * @param answerCardBean
     */
    private void calculation(AnswerCardBean.DetailBean answerCardBean) {
        // Multiple choice counts as correct only when the choice is non-empty, has the same size
        // as correctAnswer, and every chosen index is in correctAnswer. With correctAnswer [0, 2],
        // the choice [2, 0] is correct, [0] fails on size, and [0, 1] fails because 1 is not in
        // correctAnswer.
        if ("multi".equals(answerCardBean.getSubject())) {
            if (!answerCardBean.getRespondence().isEmpty()
                    && answerCardBean.getRespondence().size() == answerCardBean.getCorrectAnswer().size()) {
                answerCardBean.setIsCorrect(true);
                for (int i = 0; i < answerCardBean.getRespondence().size(); i++) {
                    if (!answerCardBean.getCorrectAnswer().contains(answerCardBean.getRespondence().get(i))) {
                        // The loop does not stop at the first miss; a single miss is enough to
                        // leave the flag false.
                        answerCardBean.setIsCorrect(false);
                    }
                }

            } else {
                answerCardBean.setIsCorrect(false);
            }
        } else {
            // Single-choice and true/false questions are judged on the first chosen index only.
            // With an empty respondence, isCorrect keeps whatever value it had.
            if (!answerCardBean.getRespondence().isEmpty())
                if (answerCardBean.getCorrectAnswer().contains(answerCardBean.getRespondence().get(0))) {
                    answerCardBean.setIsCorrect(true);
                } else {
                    answerCardBean.setIsCorrect(false);
                }
        }
    }


    //获取答题结果
    public AnswerCardBean getAnswerResult() {
        // Scores come from the beans' current isCorrect flags: with points 2, 3 and 5 and the
        // first and third questions correct, the total is 7. isAnswer is true as soon as any
        // question has at least one chosen option.
        AnswerCardBean answerCardBean = new AnswerCardBean();
        boolean isAnswer = false;
        int totalPoint = 0;
        for (AnswerCardBean.DetailBean detailBean : mList) {
            if (detailBean.isIsCorrect()) {
                totalPoint += Integer.valueOf(detailBean.getPoint());
            }
            if (!detailBean.getRespondence().isEmpty()) {
                isAnswer = true;
            }
        }
        answerCardBean.setIsAnswer(isAnswer);
        answerCardBean.setTotalPoint(totalPoint);
        // The detail is the adapter's own list, whose beans the option listeners keep changing.
        answerCardBean.setDetail(mList);
        return answerCardBean;
    }

    /**
     * 设置选项按钮大小和样式
     *
     * @param button
     */
    private void setOptionStyle(CompoundButton button) {
        // Each option is a 41dp square with 5dp margins on every side, so it takes 51dp in each
        // direction.
        int wh = ConvertUtils.dp2px(context, 41);
        int margin = ConvertUtils.dp2px(context, 5);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(wh, wh);
        layoutParams.setMargins(margin, margin, margin, margin);
        button.setLayoutParams(layoutParams);
        // Removing the button drawable leaves only the centred letter on the background, and the
        // text size 18 is in sp. changeEidtStatusStyle runs after this, so its read-only colours
        // replace the selector set here.
        button.setButtonDrawable(null);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(ContextCompat.getColorStateList(context, R.color.answer_text_selector));
        button.setTextSize(18);
    }

}
