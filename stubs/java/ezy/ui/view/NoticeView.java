// Stand-in for the notice ticker view: a TextView that shows the notices in turn.
package ezy.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NoticeView extends TextView {
    private static final long DELAY = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<String> notices = new ArrayList<String>();
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            current = (current + 1) % notices.size();
            show();
        }
    };

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void start(List<String> notices) {
        handler.removeCallbacks(next);
        this.notices = new ArrayList<String>(notices);
        current = 0;
        show();
    }

    private void show() {
        setText(notices.isEmpty() ? "" : notices.get(current));
        if (notices.size() > 1) {
            handler.postDelayed(next, DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (notices.size() > 1) {
            handler.removeCallbacks(next);
            handler.postDelayed(next, DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
