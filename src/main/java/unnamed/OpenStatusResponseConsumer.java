/*
 * Consumer that WhiteBarVerificationPresenter2.fetchOpenStatus builds. It casts each response to
 * ResponseJson and passes it, with the caller's success Consumer, to handleOpenStatusResponse,
 * which throws on a non-ok response and otherwise stores and delivers the status.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class OpenStatusResponseConsumer implements Consumer {
  private final WhiteBarVerificationPresenter2 owner;
  private final Consumer consumer;

  private OpenStatusResponseConsumer(WhiteBarVerificationPresenter2 owner, Consumer consumer) {
    this.owner = owner;
    this.consumer = consumer;
  }

  public static Consumer create(WhiteBarVerificationPresenter2 owner, Consumer consumer) {
    return new OpenStatusResponseConsumer(owner, consumer);
  }

  @Override public void accept(Object value) throws Exception {
    owner.handleOpenStatusResponse(consumer, (ResponseJson) value);
  }
}
