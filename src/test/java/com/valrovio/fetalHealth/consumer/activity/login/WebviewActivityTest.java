/*
 * Checks that the clickable privacy-policy span, which CommonDialog.setSpan adds to the dialog's
 * message, opens WebviewActivity on the policy page. No server is involved, so the class does not
 * extend WithServer.
 */
package com.valrovio.fetalHealth.consumer.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void privacyLinkOfTheDialogOpensItsPageInAWebView() {
        Activity login = AppHost.start(LoginActivity.class);
        CommonDialog dialog = new CommonDialog(login, "欢迎使用胎心监护！在您使用本应用前，请仔细阅读并同意我们的《隐私政策》，同意后开始使用。", true);
        dialog.show();
        dialog.setSpan();
        TextView message = dialog.findViewById(R.id.common_title);
        Spanned text = (Spanned) message.getText();
        // The first ClickableSpan in the message has to cover exactly the bracketed policy title.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // The span's onClick is called directly, with the message view as the clicked widget.
        link.onClick(message);

        Activity page = AppHost.next(login);
        assertEquals(WebviewActivity.class, page.getClass());
        WebView web = page.findViewById(R.id.web_view);
        // The WebView's shadow records the URL that was loaded last.
        assertEquals("http://health.example/privacy.html", shadowOf(web).getLastLoadedUrl());
    }
}
