/*
 * Shows a questionnaire one question at a time, each answered by picking one of five radio
 * options, and sends the collected answers upward through the event callback. initJkxData wires up
 * the title, the buttons and a single-row adapter, then fills the question list from a
 * string-array resource. The previous and next buttons move currentIndex and call
 * notifyDataSetChanged, which makes the adapter rebuild its only row for the question at that
 * index. That row's radio listener writes the chosen score and the answered flag back into the
 * same question item. On commit the scores are joined into one comma-separated string and handed
 * to the callback with memberId and the area coordinates.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxSignAddHealthKindResultRequest;
import com.talbevan.client.rsp.obj.JkxQuestionItem;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.ListViewForScrollView;

import java.util.ArrayList;

/**
 * 中医体质辨识
 */
public class JkxHealthKindQuestionView extends JkxBaseView implements View.OnClickListener {
    // 页尾
    private Button commitButton;
    private Button nextButton;
    private Button prevButton;

    /**
     * Both of these are read only when commit is pressed, so setMemberId and setAreaRequest must
     * have been called before then; commit dereferences areaRequest for its longitude and
     * latitude.
     */
    private String memberId;
    private JkxAreaRequest areaRequest;

    // 问题列表
    private ArrayList<JkxQuestionItem> questions;
    // 题号
    private TextView pageNumberText;
    private ListViewForScrollView listView;
    /** 题目的索引 */
    private int currentIndex = 0;

    /**
     * Always shows exactly one row, the question at currentIndex, so navigating means changing
     * currentIndex and notifying this adapter.
     */
    private QuestionAdapter adapter;

    public JkxHealthKindQuestionView(Context context, EventCallback callBack) {
        super(context, callBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_health_kind_question, null);
    }

    @Override
    protected void initJkxData() {
        // initViews has to run before loadQuestions, because loadQuestions writes to
        // pageNumberText and notifies the adapter, and both are created in initViews.
        initTitle();
        initViews();
        loadQuestions();
    }

    private void initTitle() {
        final Button leftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        final TextView titleText = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        titleText.setText(mContext.getResources().getString(R.string.tcm_constitution_identification));
        leftBtn.setOnClickListener(this);
    }

    private void initViews() {
        listView = (ListViewForScrollView) mJkxView.findViewById(R.id.question_list);

        commitButton = (Button) mJkxView.findViewById(R.id.bt_commit);
        nextButton = (Button) mJkxView.findViewById(R.id.bt_next);
        prevButton = (Button) mJkxView.findViewById(R.id.bt_pre);
        pageNumberText = (TextView) mJkxView.findViewById(R.id.tv_page_number);

        adapter = new QuestionAdapter();

        listView.setAdapter(adapter);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);

    }

    private void loadQuestions() {

        // Each string in the resource array becomes one question item, in array order, so the
        // array's length sets the question count shown after the slash.
        String[] questionArray = mContext.getResources().getStringArray(R.array.question_array);

        // The list is created lazily and then only appended to, so any second call to this method
        // would add the whole set again after the first.
        if (questions == null) {
            questions = new ArrayList<JkxQuestionItem>();
        }
        for (int i = 0; i < questionArray.length; i++) {
            JkxQuestionItem questionItem = new JkxQuestionItem();
            questionItem.setQuestion(questionArray[i]);
            questions.add(questionItem);
        }

        // 第一题
        pageNumberText.setText((currentIndex + 1) + "/" + questions.size());
        adapter.notifyDataSetChanged();

    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setAreaRequest(JkxAreaRequest areaRequest) {
        this.areaRequest = areaRequest;
    }

    public void setTitleHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.bt_commit:
                JkxSignAddHealthKindResultRequest request = new JkxSignAddHealthKindResultRequest();

                // Only the last question is checked here. Next refuses to advance past an
                // unanswered question, so reaching the last page already implies that every
                // earlier question has an answer.
                JkxQuestionItem questionItem = questions.get(questions.size() - 1);
                if (!questionItem.getIsAsk()) {
                    ToastUtil.show(
                            mContext,
                            mContext.getResources().getString(R.string.last_question_not_answer),
                            Toast.LENGTH_SHORT);
                } else {
                    // Scores come out in question order, for example "1,3,5" when three questions
                    // were answered with options 1, 3 and 5.
                    String result = joinScores(questions, ",");

                    request.setMEMBER_ID(memberId);
                    request.setRESULT_STR(result);
                    // The coordinates are sent as Java's decimal text form of the doubles, for
                    // example 87.6 becomes "87.6".
                    request.setLONGITUDE(Double.toString(areaRequest.getmLongitude()));
                    request.setLATITUDE(Double.toString(areaRequest.getmLatitude()));

                    // Callback code 2 carries the filled request; this view does not send it
                    // anywhere itself.
                    mEventCallBack.onCallback(2, request);
                }

                break;
            case R.id.bt_next:
                // Advancing is blocked until the current question has been answered, which keeps
                // the rule that every question before the current one is answered.
                JkxQuestionItem questionItem1 = questions.get(currentIndex);
                if (!questionItem1.getIsAsk()) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.you_not_answer),
                            Toast.LENGTH_SHORT);
                    return;
                }

                // This check is reached only if next is still visible on the last page. Normally
                // next is hidden as soon as the last index is reached.
                if (currentIndex == questions.size() - 1) {
                    ToastUtil.show(mContext,
                            mContext.getResources().getString(R.string.already_last_page),
                            Toast.LENGTH_SHORT);
                    return;
                }
                if (currentIndex < questions.size() - 1) {
                    currentIndex++;
                }

                // Arriving at the last question swaps next for commit, so submitting is only
                // possible from the last page.
                if (currentIndex == questions.size() - 1) {
                    commitButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.GONE);
                }

                // The label is 1-based: with 10 questions, currentIndex 9 shows "10/10".
                pageNumberText.setText((currentIndex + 1) + "/" + questions.size());
                adapter.notifyDataSetChanged();
                break;
            case R.id.bt_pre:
                // Going back from any page, including the last one, hides commit and shows next
                // again. Commit reappears only after next reaches the last index once more.
                commitButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                // On the first page the index stays at 0 and only a toast is shown, but the label
                // and the row are still refreshed.
                if (currentIndex > 0) {
                    currentIndex--;
                } else if (currentIndex == 0) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.already_first_page),
                            Toast.LENGTH_SHORT);
                }

                pageNumberText.setText((currentIndex + 1) + "/" + questions.size());

                adapter.notifyDataSetChanged();
                break;
            case R.id.jkx_title_left_btn:
                // The title's left button sends code 1 with no payload.
                mEventCallBack.onCallback(1, null);
                break;
        }

    }

    /**
     * 把问题选择的分数，连接为一个字符串
     * 
     * @param separator
     *            分割符
     */
    public String joinScores(ArrayList<JkxQuestionItem> questions, String separator) {

        // Every score is followed by the separator, and the last character is then trimmed off.
        // This removes the trailing separator only when the separator is one character long, as
        // the "," used by commit is.
        StringBuilder scoreStr = new StringBuilder();

        for (int i = 0; i < questions.size(); i++) {

            scoreStr.append(questions.get(i).getScore());
            scoreStr.append(separator);
        }
        String substring = scoreStr.toString().substring(0, scoreStr.toString().length() - 1);
        return substring;
    }

    class QuestionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The position argument is ignored throughout; getItem, getItemId and getView all read
            // currentIndex instead.
            return 1;
        }

        @Override
        public Object getItem(int position) {
            if (null == questions) {
                return null;
            }
            return questions.get(currentIndex);
        }

        @Override
        public long getItemId(int position) {
            return currentIndex;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call instead of reusing convertView. Each refresh
            // therefore gets a fresh RadioGroup that has no listener yet.
            View layoutView = LayoutInflater.from(mContext).inflate(
                    R.layout.jkx_sign_health_kind_question_item, null);
            final ViewHolder holder = new ViewHolder();
            holder.questionView = (TextView) layoutView.findViewById(R.id.tv_question);
            holder.optionGroup = (RadioGroup) layoutView.findViewById(R.id.rg_group);
            holder.option1 = (RadioButton) layoutView.findViewById(R.id.rg_button1);
            holder.option2 = (RadioButton) layoutView.findViewById(R.id.rg_button2);
            holder.option3 = (RadioButton) layoutView.findViewById(R.id.rg_button3);
            holder.option4 = (RadioButton) layoutView.findViewById(R.id.rg_button4);
            holder.option5 = (RadioButton) layoutView.findViewById(R.id.rg_button5);
            layoutView.setTag(holder);

            JkxQuestionItem question = (JkxQuestionItem) getItem(currentIndex);
            holder.questionView.setText(question.getQuestion());
            // All options are cleared first, then the stored score string ("1" to "5") re-checks
            // the matching option. For example, a stored "3" checks the third button when the user
            // comes back to that page.
            holder.option1.setChecked(false);
            holder.option2.setChecked(false);
            holder.option3.setChecked(false);
            holder.option4.setChecked(false);
            holder.option5.setChecked(false);
            if (null != question) {

                switch (Integer.parseInt(question.getScore())) {
                    case 1:
                        holder.option1.setChecked(true);
                        break;
                    case 2:
                        holder.option2.setChecked(true);
                        break;
                    case 3:
                        holder.option3.setChecked(true);
                        break;
                    case 4:
                        holder.option4.setChecked(true);
                        break;
                    case 5:
                        holder.option5.setChecked(true);
                        break;
                    default:
                        holder.option1.setChecked(false);
                        holder.option2.setChecked(false);
                        holder.option3.setChecked(false);
                        holder.option4.setChecked(false);
                        holder.option5.setChecked(false);
                        break;
                }

            }

            // The listener is attached only after the checked state has been restored, so
            // restoring a saved answer does not call it and cannot overwrite the score.
            holder.optionGroup
                    .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(RadioGroup arg0, int checkedid) {
                            switch (checkedid) {
                                case R.id.rg_button1:
                                    // The listener writes to questions.get(currentIndex) at the
                                    // moment of the click, which is the question this row was
                                    // built for, because currentIndex changes only through the
                                    // navigation buttons and each change rebuilds the row.
                                    questions.get(currentIndex).setScore("1");
                                    questions.get(currentIndex).setIsAsk(true);
                                    break;
                                case R.id.rg_button2:
                                    questions.get(currentIndex).setScore("2");
                                    questions.get(currentIndex).setIsAsk(true);
                                    break;
                                case R.id.rg_button3:
                                    questions.get(currentIndex).setScore("3");
                                    questions.get(currentIndex).setIsAsk(true);
                                    break;
                                case R.id.rg_button4:
                                    questions.get(currentIndex).setScore("4");
                                    questions.get(currentIndex).setIsAsk(true);
                                    break;
                                case R.id.rg_button5:
                                    questions.get(currentIndex).setScore("5");
                                    questions.get(currentIndex).setIsAsk(true);
                                    break;
                            }
                        }
                    });

            return layoutView;
        }

        class ViewHolder {
            TextView questionView;
            RadioGroup optionGroup;
            RadioButton option1;
            RadioButton option2;
            RadioButton option3;
            RadioButton option4;
            RadioButton option5;
        }
    }

    public void gotoAddMember() {
        // The same Bundle is stored in AppState.savedArgs and also sent with callback code 3, so
        // the receiver can read it either way.
        Bundle bMember = new Bundle();
        bMember.putString("MEMBER_ID", memberId);
        bMember.putInt("item", 1);
        bMember.putString("status", "new");
        AppState.savedArgs = bMember;
        mEventCallBack.onCallback(3, bMember);
    }
}
