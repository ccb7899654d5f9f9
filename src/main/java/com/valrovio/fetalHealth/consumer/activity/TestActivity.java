/*
 * On a button tap, builds one framed packet around a fixed payload and shows its bytes in tv_text.
 * createFrame does the framing, and checkLostData packs a list of values into two-byte pairs. A
 * frame is a head byte, a length byte, a type byte, the payload and a one-byte checksum.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melnovio.cherosdk.tool.CrMathUtils;
import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TestActivity extends BaseActivity {
    Button button;
    TextView tv_text;

    /**
     * Each fixed frame field takes one byte, so a frame is always four bytes longer than its
     * payload.
     */
    private static final int FRAME_HEAD_LENGTH = 1;
    private static final int FRAME_LEN_LENGTH = 1;
    private static final int FRAME_TYPE_LENGTH = 1;
    private static final int FRAME_CHECKSUM_LENGTH = 1;

    private static final byte FRAME_HEAD_VALUE = (byte) 0xA5;

    private static final byte SyncFrameTypeReTransfer = (byte) 0x07; // 补传缓存数据


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initListener() {
        super.initListener();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payload starts with the bytes short2Byte gives for 6, followed by 12 zero
                // bytes; if short2Byte returns two bytes, the payload is 14 bytes and the frame is
                // 18.
                byte[] shortBytes = CrMathUtils.short2Byte(6);
                byte[] data = new byte[12+shortBytes.length];
                System.arraycopy(shortBytes, 0, data, 0, shortBytes.length);

                // 生成发送数据包
                byte[] transmitPack = createFrame(SyncFrameTypeReTransfer, data);

                // Arrays.toString prints signed byte values, so the 0xA5 head shows as -91.
                tv_text.setText(Arrays.toString(transmitPack));
            }
        });
    }


    private byte[] createFrame(byte type, byte[] data){
        int length =  FRAME_HEAD_LENGTH + FRAME_LEN_LENGTH
                + FRAME_TYPE_LENGTH + data.length
                + FRAME_CHECKSUM_LENGTH;

        byte[] frameData = new byte[length];

        // The length byte counts the type plus the payload, but not the head, itself or the
        // checksum, so it is 15 for a 14-byte payload; payloads above 254 bytes wrap in the cast.
        byte len = (byte)(FRAME_TYPE_LENGTH + data.length);

        // 帧头 1个字节
        frameData[0] = FRAME_HEAD_VALUE;
        // 帧长度  1个字节
        frameData[1] = len;

        // 帧类型命令 1个字节
        frameData[2] = type;

        // 数据 长度随着不同的包变化
        System.arraycopy(data, 0, frameData, 3, data.length);

        // The checksum starts from the type and adds every payload byte, wrapping modulo 256
        // because the sum is a byte; the head and length bytes are left out of it.
        byte sum = type;
        // 帧校验和
        for(int i = 0;i < data.length;i++){
            sum += data[i];
        }

        // 最后一个字节是校验和
        frameData[length - 1] = sum;

        return frameData;
    }

    /**
     * 检查补传的数据
     */
    private byte[] checkLostData(int lastTransferIndex, int newestTransferIndex){
        // 命令数据
        List<Integer> cmdList = new ArrayList<>();

        for(int i = lastTransferIndex;i < newestTransferIndex;i++){
        }

        byte[] cmdData = new byte[cmdList.size() * 2];

        // Each value takes two bytes at offset i*2, so the third entry fills bytes 4 and 5; only
        // the first two bytes of the short2Byte result are copied.
        for (int i = 0;i < cmdList.size();i++){
            byte[] value = CrMathUtils.short2Byte(cmdList.get(i));
            System.arraycopy(value, 0, cmdData, i * 2, 2);
        }

        return cmdData;
    }
}
