package com.valrovio.fetalHealth.consumer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.activity.InforActivity;
import com.valrovio.fetalHealth.consumer.activity.MainActivity;
import com.valrovio.fetalHealth.consumer.activity.PackageActivity;
import com.valrovio.fetalHealth.consumer.activity.PrenatalManualActivity;
import com.valrovio.fetalHealth.consumer.activity.login.WebviewActivity;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.server.StandInServer;

/**
 * The Found tab of the main screen: its articles from the server and their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void articlesShowUnderTheirHeadingsAndOpenTheirSectionAndPage() throws Exception {
        server.addArticle(1, "少做剧烈运动", "孕早期避免提重物和剧烈运动。");
        server.addArticle(1, "注意补充叶酸", "每天补充0.4毫克叶酸。");
        server.addArticle(1, "定期产检", "按时去医院产检。");
        int recipe = server.addArticle(2, "鲫鱼豆腐汤", "鲫鱼一条，豆腐一块，炖半小时。");
        Activity main = openFoundTab();
        RecyclerView first = main.findViewById(R.id.recycler_recipe);
        RecyclerView second = main.findViewById(R.id.recycler_attention);
        AppHost.waitFor("articles", () -> first.getChildCount() == 2);
        assertEquals("少做剧烈运动", title(first, 0));
        assertEquals(1, second.getChildCount());

        TextView heading = main.findViewById(R.id.tv_recipe);
        heading.performClick();
        Activity section = AppHost.next(main);
        assertEquals(InforActivity.class, section.getClass());
        assertTrue(heading.getText().toString().startsWith(
                ((TextView) section.findViewById(R.id.tv_head_title)).getText().toString()));
        assertEquals(3, ((RecyclerView) section.findViewById(R.id.recycler_infor)).getChildCount());
        TextView other = main.findViewById(R.id.tv_attention);
        other.performClick();
        section = AppHost.next(main);
        assertTrue(other.getText().toString().startsWith(
                ((TextView) section.findViewById(R.id.tv_head_title)).getText().toString()));

        second.getChildAt(0).performClick();
        Activity page = AppHost.next(main);
        assertEquals(WebviewActivity.class, page.getClass());
        assertEquals(Constants.BASE_URL_ONLINE + "/image/embryo/index.html?id=" + recipe,
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void withoutArticlesTheTabSaysSoAndStillOpensTheManualAndTheBag() throws Exception {
        Activity main = openFoundTab();
        RecyclerView first = main.findViewById(R.id.recycler_recipe);
        AppHost.waitFor("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, first.getChildCount());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recycler_attention)).getChildCount());
        main.findViewById(R.id.tv_recipe).performClick();
        AppHost.idle();
        assertEquals("当前没有孕期注意数据", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.tv_attention).performClick();
        AppHost.idle();
        assertEquals("当前没有孕期食谱数据", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.next(main));

        main.findViewById(R.id.iv_manual).performClick();
        assertEquals(PrenatalManualActivity.class, AppHost.next(main).getClass());
        main.findViewById(R.id.iv_package).performClick();
        assertEquals(PackageActivity.class, AppHost.next(main).getClass());
    }

    /**
     * Registers and logs in a user through the server's API, stores what login stores, starts the
     * main screen as the launcher would after login and taps its Found tab.
     */
    private Activity openFoundTab() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        OkHttpClient http = new OkHttpClient();
        String mobile = "13800000001";
        http.newCall(new Request.Builder().url(Constants.BASE_URL + "code/sms?mobile=" + mobile).build())
                .execute().close();
        JsonObject role = call(http, new Request.Builder().url(Constants.BASE_URL + "users")
                .post(new FormBody.Builder().add("mobile", mobile).add("password", "pw")
                        .add("smsCode", server.smsCode(mobile)).build()))
                .getAsJsonObject("content").getAsJsonObject("mainRole");
        JsonObject tokens = call(http, new Request.Builder().url(Constants.BASE_URL + "authentication/form")
                .header("Authorization", Constants.CLIENT_AUTHORIZATION)
                .post(new FormBody.Builder().add("username", mobile).add("password", "pw").build()));
        String access = tokens.get("access_token").getAsString();
        SPUtils.setAccessToken(app, access);
        SPUtils.setRefreshToken(app, tokens.get("refresh_token").getAsString());
        MyApplication.getInstance().setHeader("bearer " + access);
        role.addProperty("nickname", "Lin");
        MyApplication.getInstance().setMainRole(new Gson().fromJson(role, MainRoleBean.class));

        Activity main = AppHost.start(new Intent(app, MainActivity.class));
        // The main screen renews the token first; the tab then asks with the new one.
        AppHost.waitFor("the renewed token", () -> !access.equals(SPUtils.getAccessToken(app)));
        main.findViewById(R.id.tv_tab_found).performClick();
        AppHost.idle();
        return main;
    }

    private static JsonObject call(OkHttpClient http, Request.Builder request) throws Exception {
        try (okhttp3.Response response = http.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_infor_title)).getText().toString();
    }
}
