// Stand-in for RongCloud IMKit's PicturePagerActivity: shows the picture of the ImageMessage in the extra "message".
package io.rong.imkit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class PicturePagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        Message message = getIntent().getParcelableExtra("message");
        if (message != null && message.getContent() instanceof ImageMessage) {
            imageView.setImageURI(((ImageMessage) message.getContent()).getLocalUri());
        }
        setContentView(imageView);
    }
}
