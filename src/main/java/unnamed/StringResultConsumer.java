/*
 * Turns a response into a plain string for searchRecommend's callback. OK responses pass their
 * data, and non-OK responses send an empty string.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;

@SuppressWarnings("unchecked")
final class StringResultConsumer implements Consumer {
  private final Consumer callback;

  private StringResultConsumer(Consumer callback) {
    this.callback = callback;
  }

  public static Consumer create(Consumer callback) {
    return new StringResultConsumer(callback);
  }

  @Override public void accept(Object arg) throws Exception {
    ResponseJson json = (ResponseJson) arg;
    if (json.isOk()) {
      if (TextUtils.isEmpty((CharSequence) json.data)) {
        // Null or empty data is replaced, so the callback never receives null on the OK path.
        json.data = "";
      }
      callback.accept(json.data);
    } else {
      callback.accept("");
    }
  }
}
