/*
 * Opens the help screen as a signed-in user and checks that each of the four question entries
 * opens a page with its own title. It then sends feedback of the second type from the feedback
 * screen reached through help. Finally it checks the single record that the server receives.
 */
package com.valrovio.fetalHealth.consumer.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest extends WithServer {

    @Test
    public void helpShowsTheFourAnswersAndSendsFeedback() throws Exception {
        MainRoleBean role = SignedInUser.signIn(server, SignedInUser.dueAfter(100));
        Activity help = AppHost.start(HelpActivity.class);
        int[] quests = {R.id.tv_quest1, R.id.tv_quest2, R.id.tv_quest3, R.id.tv_quest4};
        String[] titles = {"什么时候做胎心监护？", "做胎心监护需要注意什么？", "胎心监护评分不理想怎么办？", "怎么数胎动？"};
        for (int i = 0; i < quests.length; i++) {
            // AppHost.open taps the entry and returns the screen it starts, and the title is read
            // from that screen's header.
            assertEquals(titles[i], AppHost.text(AppHost.open(help, quests[i]), R.id.tv_head_title));
        }

        Activity feedback = AppHost.open(help, R.id.tv_feedback);
        feedback.findViewById(R.id.tv_type2).performClick();
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("曲线看不清");
        // Lets the type choice and the typed text be processed before sending.
        AppHost.idle();
        feedback.findViewById(R.id.tv_feedback).performClick();
        // The feedback screen finishes after the request is answered, so only then is the server's
        // list read.
        AppHost.waitFor("the feedback", feedback::isFinishing);
        List<JsonObject> sent = server.feedbacks();
        assertEquals(1, sent.size());
        assertEquals(role.getUserInfoId(), sent.get(0).get("userInfoId").getAsString());
        // Choosing tv_type2 is sent as feedbackType 2.
        assertEquals(2, sent.get(0).get("feedbackType").getAsInt());
        assertEquals("曲线看不清", sent.get(0).get("feedbackDetail").getAsString());
    }
}
