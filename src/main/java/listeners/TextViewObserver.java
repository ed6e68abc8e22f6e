package listeners;

import android.widget.TextView;

import androidx.lifecycle.Observer;

/**
 * Shows each observed text in its TextView; kind only tells the screens that use it apart.
 */
public final class TextViewObserver implements Observer<String> {
    public final TextView textView;
    public final int kind;

    public TextViewObserver(TextView textView, int kind) {
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public void onChanged(String text) {
        // LiveData calls this on the main thread. A null text clears the view.
        textView.setText(text);
    }
}
