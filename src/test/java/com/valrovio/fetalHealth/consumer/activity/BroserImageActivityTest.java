/*
 * Follows a signed-in user who changes the avatar with the camera, going from the Mine tab to the
 * profile screen and then to the avatar screen. The test answers the camera request with a small
 * bitmap and waits for the avatar screen to finish after the upload. It then hands that screen's
 * result to the profile screen by hand. Finally it checks that the returned address lands on the
 * main role, and that Glide loads the picture on the profile and, after main is paused and
 * resumed, on Mine.
 */
package com.valrovio.fetalHealth.consumer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.valrovio.fetalHealth.consumer.AppHost;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.SignedInUser;
import com.valrovio.fetalHealth.consumer.WithServer;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BroserImageActivityTest extends WithServer {

    @Test
    public void aTakenPictureIsUploadedAndShownOnTheProfileAndOnMine() throws Exception {
        // dueAfter(100) gives an expected date 180 days ahead, for a pregnancy 100 days along.
        SignedInUser.signIn(server, SignedInUser.dueAfter(100));
        ActivityController<MainActivity> main = SignedInUser.openMain();
        View mine = SignedInUser.tab(main.get(), R.id.tv_tab_mine, MineFragment.class).getView();
        mine.findViewById(R.id.ll_mine_info).performClick();
        Activity info = AppHost.next(main.get());
        Activity avatar = AppHost.open(info, R.id.rl_title);

        avatar.findViewById(R.id.bt_change).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        AppHost.allow(avatar);
        // The camera is started for a result, so it is picked up from the result queue rather than
        // the plain started-activity queue.
        Intent camera = shadowOf(avatar).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The 40x40 ARGB bitmap under "data" is the thumbnail a camera returns; RESULT_OK makes
        // the avatar screen take it.
        shadowOf(avatar).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        // The avatar screen finishes only once its upload is done, so finishing marks the upload's
        // end.
        AppHost.waitFor("the upload", avatar::isFinishing);

        // The profile screen gets the avatar screen's result matched by the Intent that started
        // it, with the result Intent the avatar screen set.
        shadowOf(info).receiveResult(avatar.getIntent(), Activity.RESULT_OK, shadowOf(avatar).getResultIntent());
        // The "avatar" extra is the uploaded picture's address; the next wait compares it with the
        // main role once the profile screen has handled the result.
        String address = shadowOf(avatar).getResultIntent().getStringExtra("avatar");
        AppHost.waitFor("the saved avatar", () -> address.equals(MyApplication.getInstance().getMainRole().getAvatar()));
        AppHost.waitFor("the avatar on the profile", () -> shows(info.findViewById(R.id.iv_icon)));
        info.finish();
        // Pausing and resuming main mimics the user's return from the profile, so that Mine can
        // show the new avatar.
        main.pause().resume();
        AppHost.waitFor("the avatar on Mine", () -> shows(mine.findViewById(R.id.main_mine_head_img)));
    }

    /**
     * Whether Glide has loaded the image view's picture (a missing or unreadable one fails).
     */
    private static boolean shows(ImageView view) {
        // Glide keeps its Request as the view's tag; isComplete holds only once a resource has
        // loaded, so a failed load never counts.
        return view.getTag() instanceof Request && ((Request) view.getTag()).isComplete();
    }
}
