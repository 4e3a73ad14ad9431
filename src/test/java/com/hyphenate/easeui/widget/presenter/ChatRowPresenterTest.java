package com.hyphenate.easeui.widget.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The evaluation and medicine presenters build rows that show the JSON bodies, the send state,
 * and leave a received message unacked while the chat is offline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRowPresenterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() { return 1; }
        public Object getItem(int position) { return null; }
        public long getItemId(int position) { return position; }
        public View getView(int position, View convertView, android.view.ViewGroup parent) { return null; }
    };

    private EaseChatRow show(EaseChatTextPresenter presenter, EMMessage message) {
        EaseChatRow row = presenter.createChatRow(context, message, 0, adapter);
        presenter.setup(message, 0);
        return row;
    }

    @Test
    public void sentEvaluationShowsItsScoreAndAFailedSend() {
        EMMessage message = EMMessage.createTxtSendMessage("{\"SCORE\":\"4.5\",\"CONTENT\":\"医生很耐心\"}", "doctor1");
        message.setStatus(EMMessage.Status.FAIL);

        EaseChatRow row = show(new EaseChatRowEvaluationPresenter(), message);

        assertEquals(4.5f, ((RatingBar) row.findViewById(R.id.ratingbar)).getRating(), 0.01f);
        assertEquals("医生很耐心", ((TextView) row.findViewById(R.id.tv_evaluation_content)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.msg_status).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void receivedEvaluationShowsItsScoreAndStaysUnackedOffline() {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody("{\"SCORE\":\"3\",\"CONTENT\":\"回复及时\"}"));
        message.setFrom("doctor1");

        EaseChatRow row = show(new EaseChatRowEvaluationPresenter(), message);

        assertEquals(3f, ((RatingBar) row.findViewById(R.id.ratingbar)).getRating(), 0.01f);
        assertEquals("回复及时", ((TextView) row.findViewById(R.id.tv_evaluation_content)).getText().toString());
        assertFalse(message.isAcked());
    }

    @Test
    public void medicineRowShowsTheDrugWithADefaultStandard() {
        EMMessage message = EMMessage.createTxtSendMessage(
                "{\"DRUG_NAME\":\"阿莫西林\",\"PLACE\":\"华北制药\",\"TREATMNENT\":\"口服\"}", "doctor1");
        message.setStatus(EMMessage.Status.SUCCESS);

        EaseChatRow row = show(new EaseChatRowMedicinePresenter(), message);

        assertEquals("阿莫西林", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("药品规格:无", ((TextView) row.findViewById(R.id.tv_standard)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.msg_status).getVisibility());
    }
}
