/*
 * Adapts a permission result stream to the conversation activity. create captures the activity,
 * and accept casts each emitted item to Boolean and hands it to handlePermissionResult.
 */
package unnamed;

import com.b2c1919.app.im.activity.ConversationActivity;

import io.reactivex.functions.Consumer;

public final class ConversationActivityConsumer implements Consumer {
  private final ConversationActivity activity;

  private ConversationActivityConsumer(ConversationActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ConversationActivity activity) {
    return new ConversationActivityConsumer(activity);
  }

  @Override public void accept(Object o) throws Exception {
    // An item that is not a Boolean makes accept throw ClassCastException.
    activity.handlePermissionResult((Boolean) o);
  }
}
