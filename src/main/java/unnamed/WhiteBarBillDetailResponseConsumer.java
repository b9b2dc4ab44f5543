/*
 * Response consumer for the bill detail request: it casts each value to ResponseJson and passes
 * it, with the caller's Action1, to the presenter's handleDetailResponse. That method fills the
 * adapters and calls the action.
 */
package unnamed;

import com.b2c1919.app.util.Action1;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class WhiteBarBillDetailResponseConsumer implements Consumer {
  private final WhiteBarBillDetailPresenter presenter;

  private final Action1 action;

  private WhiteBarBillDetailResponseConsumer(WhiteBarBillDetailPresenter presenter, Action1 action) {
    this.presenter = presenter;
    this.action = action;
  }

  public static Consumer create(WhiteBarBillDetailPresenter presenter, Action1 action) {
    return new WhiteBarBillDetailResponseConsumer(presenter,action);
  }

  @Override
  public void accept(Object result) throws Exception {
    presenter.handleDetailResponse(action,(ResponseJson) result);
  }
}
