package com.valrovio.fetalHealth.consumer.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void helpShowsTheFourAnswersAndSendsFeedback() throws Exception {
        MainRoleBean role = SignedInUser.signIn(server, SignedInUser.dueAfter(100));
        Activity help = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class));
        int[] quests = {R.id.tv_quest1, R.id.tv_quest2, R.id.tv_quest3, R.id.tv_quest4};
        String[] titles = {"什么时候做胎心监护？", "做胎心监护需要注意什么？", "胎心监护评分不理想怎么办？", "怎么数胎动？"};
        for (int i = 0; i < quests.length; i++) {
            help.findViewById(quests[i]).performClick();
            Activity answer = AppHost.next(help);
            assertEquals(titles[i], ((TextView) answer.findViewById(R.id.tv_head_title)).getText().toString());
        }

        help.findViewById(R.id.tv_feedback).performClick();
        Activity feedback = AppHost.next(help);
        feedback.findViewById(R.id.tv_type2).performClick();
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("曲线看不清");
        AppHost.idle();
        feedback.findViewById(R.id.tv_feedback).performClick();
        AppHost.waitFor("the feedback", feedback::isFinishing);
        List<JsonObject> sent = server.feedbacks();
        assertEquals(1, sent.size());
        assertEquals(role.getUserInfoId(), sent.get(0).get("userInfoId").getAsString());
        assertEquals(2, sent.get(0).get("feedbackType").getAsInt());
        assertEquals("曲线看不清", sent.get(0).get("feedbackDetail").getAsString());
    }
}
