/*
 * Lists the clips chosen for joining as rows showing a cover frame, the file name, the two
 * dimensions, audio details and a 1-based index. A long press opens a confirmation dialog, whose
 * delete button goes through JoinDeleteClickListener to deleteListener with the row position. Each
 * row is read from a PLMediaFile in list and its reader object a, including that reader's
 * MediaFormat e, so every bind decodes the cover again.
 */
package com.zalvitro.videoeditor.ui.video.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qiniu.droid.shortvideo.util.h;
import com.qiniu.droid.shortvideo.util.i;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.zalvitro.videoeditor.R;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

//视频拼接：视频适配器
public class JoinVideoAdapter extends RecyclerView.Adapter<JoinVideoAdapter.ViewHolder> {
    public List list;
    /**
     * Optional; JoinDeleteClickListener checks it for null when the delete button is pressed.
     */
    public OnDeleteListener deleteListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover; //封面
        public TextView nameText; //视频名称
        public TextView sizeText; //分辨率
        public TextView audioText; //音频
        public TextView indexText; //序号
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnDeleteListener {
        void onDelete(int index);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rlvlayout_line_join, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.cover = view.findViewById(R.id.pic);
        viewHolder.nameText = view.findViewById(R.id.nameText);
        viewHolder.sizeText = view.findViewById(R.id.infoText);
        viewHolder.audioText = view.findViewById(R.id.haveYin);
        viewHolder.indexText = view.findViewById(R.id.indexText);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder vh, final int position) {
        View view = vh.itemView;
        final Context context = view.getContext();
        //封面图
        PLMediaFile mediaFile = (PLMediaFile) list.get(position);
        i fileReader = mediaFile.a;
        {
            // The frame's c and d size a new bitmap and its b picks ARGB_8888 or RGB_565.
            // copyPixelsFromBuffer throws if the bytes in a are fewer than the bitmap needs;
            // 320x180 in ARGB_8888 needs 320*180*4 = 230400 bytes.
            PLVideoFrame frame = fileReader.b(0, 0, 300L);
            int vWidth = frame.c;
            int vHeight = frame.d;
            Bitmap bitmap = Bitmap.createBitmap(
                    vWidth,
                    vHeight,
                    frame.b == PLVideoFrame.PixelFormat.ARGB_8888 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565
            );
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(frame.a));
            vh.cover.setImageBitmap(bitmap);
        }

        //视频名字
        String path = mediaFile.a.a_4;
        // Only the last path segment is shown, so "/sdcard/v/clip.mp4" displays "clip.mp4".
        String name = new File(path).getName();
        vh.nameText.setText(name);
        //分辨率
        int width = mediaFile.d();
        int height = mediaFile.b();
        // d() and b() are shown joined by "x", so 1920 and 1080 give "1920x1080".
        vh.sizeText.setText(width + "x" + height);
        //音频
        String text = ""; //构建用的临时字符串
        // The index shown starts at 1, so position 0 reads "1".
        vh.indexText.setText((position + 1) + "");
        // e() picks the branch; when it is false the row reads "无" (none) and the format is not
        // read.
        if (mediaFile.e()) { //如果有音频
            //判断采样率
            int sampleRate = 0;
            MediaFormat audioFormat = fileReader.e;
            if (audioFormat != null && audioFormat.containsKey("sample-rate")) {
                // A missing format or key leaves the rate at 0 after calling h.p.a, so the text
                // starts "0Hz, " rather than failing.
                sampleRate = fileReader.e.getInteger("sample-rate");
            } else {
                h.p.a("MediaFile");
            }
            text += sampleRate + "Hz, ";
            //判断通道
            MediaFormat channelFormat = fileReader.e;
            if (channelFormat != null && channelFormat.containsKey("channel-count")) {
                // Exactly one channel reads "单通道" (mono); any other count, or a missing key, reads
                // "立体声" (stereo). For example 44100 Hz and 2 channels give "44100Hz, 立体声".
                if (fileReader.e.getInteger("channel-count") == 1) { //如果有1个通道
                    text += "单通道";
                } else { //如果 !=1个通道 即多通道
                    text += "立体声";
                }
            } else {
                h.p.a("MediaFile");
                text += "立体声";
            }
            vh.audioText.setText(text);
        } else {
            vh.audioText.setText("无");
        }

        //长按删除
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 1.实例化AlertDialog.Builder 并传入当前上下文
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // 2.设置对话框标题
                builder.setTitle("提示");
                // 3.设置对话框消息
                builder.setMessage("是否删除该视频？");
                // 4.设置按钮
                builder.setPositiveButton("取消",null);
                // The positive button is labelled cancel and has no listener, so it only closes
                // the dialog. The negative button deletes, using the position captured when this
                // row was bound.
                builder.setNegativeButton("删除",new JoinDeleteClickListener(JoinVideoAdapter.this,position));
                // 5.使用Builder类的show方法创建AlertDialog并显示出来
                builder.show();
                // Consuming the long press stops it from also counting as a click.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // list must be set before the adapter is attached.
        return list.isEmpty() ? 0 : list.size();
    }
}
