/*
 * Robolectric tests of the Found tab against the WithServer test server. Articles are added with
 * server.addArticle before the tab opens. The tests then check the two lists, the section screen
 * behind each heading and the article pages. openFoundTab signs in, opens MainActivity and
 * switches to the tab, and the lists fill only after the server answers, hence the waits. The last
 * test holds the server's monitor, so the answer stays held back until the main screen has been
 * destroyed.
 */
package com.valrovio.fetalHealth.consumer.fragment;

import static com.valrovio.fetalHealth.consumer.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.activity.InforActivity;
import com.valrovio.fetalHealth.consumer.activity.MainActivity;
import com.valrovio.fetalHealth.consumer.activity.PackageActivity;
import com.valrovio.fetalHealth.consumer.activity.PrenatalManualActivity;
import com.valrovio.fetalHealth.consumer.activity.login.WebviewActivity;
import com.valrovio.fetalHealth.consumer.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Found tab of the main screen: its articles from the server and their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest extends WithServer {

    @Test
    public void articlesShowUnderTheirHeadingsAndOpenTheirSectionAndPage() throws Exception {
        // Three articles of type 1 and one of type 2. addArticle returns the new article's id,
        // which is used later in the page URL.
        server.addArticle(1, "少做剧烈运动", "孕早期避免提重物和剧烈运动。");
        server.addArticle(1, "注意补充叶酸", "每天补充0.4毫克叶酸。");
        server.addArticle(1, "定期产检", "按时去医院产检。");
        int recipe = server.addArticle(2, "鲫鱼豆腐汤", "鲫鱼一条，豆腐一块，炖半小时。");
        Activity main = openFoundTab();
        RecyclerView first = main.findViewById(R.id.recycler_recipe);
        RecyclerView second = main.findViewById(R.id.recycler_attention);
        // Three type-1 articles give only two rows in the first list, and the single type-2
        // article fills the second list.
        AppHost.waitFor("articles", () -> first.getChildCount() == 2);
        assertEquals("少做剧烈运动", text(first.getChildAt(0), R.id.tv_infor_title));
        assertEquals(1, second.getChildCount());

        TextView heading = main.findViewById(R.id.tv_recipe);
        Activity section = AppHost.open(main, R.id.tv_recipe);
        assertEquals(InforActivity.class, section.getClass());
        // The section screen's title is the start of the heading's text.
        assertTrue(heading.getText().toString().startsWith(text(section, R.id.tv_head_title)));
        // The section screen lists all three type-1 articles, not just the two shown on the tab.
        assertEquals(3, ((RecyclerView) section.findViewById(R.id.recycler_infor)).getChildCount());
        TextView other = main.findViewById(R.id.tv_attention);
        section = AppHost.open(main, R.id.tv_attention);
        assertTrue(other.getText().toString().startsWith(text(section, R.id.tv_head_title)));

        second.getChildAt(0).performClick();
        Activity page = AppHost.next(main);
        assertEquals(WebviewActivity.class, page.getClass());
        // The page URL is BASE_URL_ONLINE, then the embryo page path, then the article's id.
        assertEquals(Constants.BASE_URL_ONLINE + "/image/embryo/index.html?id=" + recipe,
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void withoutArticlesTheTabSaysSoAndStillOpensTheManualAndTheBag() throws Exception {
        Activity main = openFoundTab();
        RecyclerView first = main.findViewById(R.id.recycler_recipe);
        // The loading dialog closes once the empty answer has arrived. Only then can an empty list
        // be trusted.
        AppHost.waitFor("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, first.getChildCount());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recycler_attention)).getChildCount());
        AppHost.tap(main, R.id.tv_recipe);
        // With no data, tapping a heading shows a toast and opens no screen.
        assertEquals("当前没有孕期注意数据", ShadowToast.getTextOfLatestToast());
        AppHost.tap(main, R.id.tv_attention);
        assertEquals("当前没有孕期食谱数据", ShadowToast.getTextOfLatestToast());
        // null means that neither heading tap started an activity.
        assertNull(AppHost.next(main));

        assertEquals(PrenatalManualActivity.class, AppHost.open(main, R.id.iv_manual).getClass());
        assertEquals(PackageActivity.class, AppHost.open(main, R.id.iv_package).getClass());
    }

    @Test
    public void articlesThatComeAfterTheMainScreenClosedReachNothing() throws Exception {
        server.addArticle(1, "定期产检", "按时去医院产检。");
        SignedInUser.signIn(server, SignedInUser.dueAfter(100));
        ActivityController<MainActivity> main = SignedInUser.openMain();
        // The toast is noted now, so any later toast caused by the late answer would show up as a
        // difference.
        String toast = ShadowToast.getTextOfLatestToast();
        // The server answers only after the user has opened the tab and left the main screen.
        synchronized (server) {
            SignedInUser.tab(main.get(), R.id.tv_tab_found, FoundFragment.class);
            // The main screen is paused, stopped and destroyed while the lock is still held, so
            // the answer can only arrive after it is gone.
            main.pause().stop().destroy();
        }
        // A second for the answer to come back through the main thread.
        for (int i = 0; i < 50; i++) {
            // Each round runs the tasks posted to the main looper, so a late callback gets its
            // chance to run.
            AppHost.idle();
            Thread.sleep(20);
        }
        // The latest toast is unchanged, so the late answer showed nothing.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Signs a user in, opens the main screen and taps its Found tab. */
    private Activity openFoundTab() throws Exception {
        SignedInUser.signIn(server, SignedInUser.dueAfter(100));
        MainActivity main = SignedInUser.openMain().get();
        SignedInUser.tab(main, R.id.tv_tab_found, FoundFragment.class);
        return main;
    }
}
