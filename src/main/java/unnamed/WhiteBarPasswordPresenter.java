/*
 * Presenter that submits a password through WhiteBarVerificationModel and runs a success Action
 * only when the response is ok.
 */
package unnamed;

import com.b2c1919.app.model.WhiteBarVerificationModel;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Action;

public class WhiteBarPasswordPresenter extends BasePresenter {

  public WhiteBarPasswordPresenter(Object object) {
    super(object);
  }

  public void submitPassword(String password, Action success) {
    // Responses reach handlePasswordResponse through PasswordResponseConsumer.
    submitRequestThrowError(WhiteBarVerificationModel.submitPassword(password), PasswordResponseConsumer.create(success));
  }

  static void handlePasswordResponse(Action success, ResponseJson responseJson) throws Exception {
    // A non-ok response becomes an HttpErrorException thrown out of the consumer, so success never
    // runs for it.
    if (!responseJson.isOk()) {
      throw new HttpErrorException(responseJson);
    }

    success.run();
  }
}
