/*
 * Lets the user replace their avatar. The current picture is loaded with Glide from the address in
 * the intent. Taking a photo passes through a permission check first, while the album picker opens
 * directly. Both return in onActivityResult, which copies the picture into the cache directory and
 * asks BroserImagePresent to upload it with the stored access token. The upload callback ends the
 * screen and hands the new address back to the caller.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.bean.ImageUploadBean;
import com.valrovio.fetalHealth.consumer.dialog.PhotoDialog;
import com.valrovio.fetalHealth.consumer.intefaceview.BroserImageView;
import com.valrovio.fetalHealth.consumer.presenter.BroserImagePresent;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 头像: shows the avatar given in the "avatar" extra, lets the user take or pick a new picture,
 * uploads it and returns the uploaded address as the "avatar" result extra with RESULT_OK.
 */
public class BroserImageActivity extends BaseActivity<BroserImagePresent> implements BroserImageView {

    /**
     * Request codes for startActivityForResult. They must differ so that onActivityResult can tell
     * the two flows apart, and they are separate from PermissionUtils.REQUEST_CAMERA, which
     * belongs to the permission request.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    ImageView iv_avatar;
    private PhotoDialog mPhotoDialog;

    @Override
    protected BroserImagePresent createPresenter() {
        return new BroserImagePresent();
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_broser_image;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.screens_avatar_title);
        iv_avatar = findViewById(R.id.iv_avatar);
        mPhotoDialog = new PhotoDialog(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // fallback is used when the address is null (extra absent), and error is used when loading
        // fails; both show the default head image.
        Glide.with(this).load(getIntent().getStringExtra("avatar"))
                .fallback(R.mipmap.head_default).error(R.mipmap.head_default).into(iv_avatar);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhotoDialog.show();
            }
        });
        mPhotoDialog.setCameraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhotoDialog.dismiss();
                // The camera is opened either from this callback or from permissionSuccess when
                // the request returns with PermissionUtils.REQUEST_CAMERA, so both paths lead to
                // openCamera.
                PermissionUtils.checkAndRequestPermission(mContext, Manifest.permission.CAMERA, PermissionUtils.REQUEST_CAMERA,
                        new PermissionUtils.PermissionRequestSuccessCallBack() {
                            @Override
                            public void onHasPermission() {
                                openCamera();
                            }
                        });
            }
        });
        mPhotoDialog.setAlbumListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhotoDialog.dismiss();
                // ACTION_PICK on the external images collection returns the chosen picture as a
                // content Uri in data.getData().
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
            }
        });
    }

    private void openCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        if (requestCode == PermissionUtils.REQUEST_CAMERA) {
            openCamera();
        }
    }

    /**
     * Writes the taken or picked picture to a file in the cache directory and uploads it; the file
     * name ends with the picture's type, which the upload sends as its MIME type.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick, a missing result intent or any other request code leaves
        // the current avatar unchanged and uploads nothing.
        if (resultCode != RESULT_OK || data == null || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM)) {
            return;
        }
        File file;
        try {
            if (requestCode == REQUEST_CAMERA) {
                // Without an output address the camera returns a small bitmap in "data".
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                // The camera file has a fixed name, so each new photo overwrites the previous one
                // in the cache.
                file = new File(getCacheDir(), "avatar.png");
                OutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } else {
                Uri uri = data.getData();
                String type = getContentResolver().getType(uri);
                // The extension is the MIME subtype, taken after the slash. For example,
                // image/jpeg gives avatar.jpeg and image/png gives avatar.png, and with no type
                // reported the name is avatar.jpg.
                file = new File(getCacheDir(), "avatar." + (type == null ? "jpg" : type.substring(type.indexOf('/') + 1)));
                InputStream in = getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(file);
                // Copies in 8 KB chunks; read returns -1 at the end of the stream, and each pass
                // writes only the bytes that were actually read.
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                in.close();
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            showMessage(R.string.screens_image_fail);
            return;
        }
        // The upload starts only after the file has been completely written, because an
        // IOException above shows a message and returns before this line.
        mPresenter.uploadImg("bearer " + SPUtils.getAccessToken(mContext), file);
    }

    @Override
    public void uploadImg(ImageUploadBean imageUploadBean) {
        Intent intent = new Intent();
        // The content of the upload response is the address the caller receives under the same
        // "avatar" key it used to open this screen.
        intent.putExtra("avatar", imageUploadBean.getContent());
        setResult(RESULT_OK, intent);
        finish();
    }
}
