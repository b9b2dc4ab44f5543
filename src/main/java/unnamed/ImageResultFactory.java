/*
 * Forwards each emitted value to the activity's onImageUploaded; a value that is not a String
 * fails the cast with ClassCastException before the activity is reached.
 */
package unnamed;

import com.b2c1919.app.ui.refund.ApplyRefundActivity;

import io.reactivex.functions.Consumer;

public final class ImageResultFactory implements Consumer {
  private final ApplyRefundActivity activity;

  private ImageResultFactory(ApplyRefundActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ApplyRefundActivity activity) {
    return new ImageResultFactory(activity);
  }

  @Override
  public void accept(Object text) throws Exception {
    activity.onImageUploaded((String) text);
  }
}
