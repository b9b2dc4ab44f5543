/*
 * Maps a save response to a boolean: a response that is not ok is thrown as an HttpErrorException
 * built from the whole response, otherwise true is returned, so false never reaches downstream.
 */
package unnamed;

import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

final class InvoiceSaveMapper implements io.reactivex.functions.Function {
  private static final InvoiceSaveMapper INSTANCE = new InvoiceSaveMapper();

  private InvoiceSaveMapper() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public java.lang.Object apply(java.lang.Object arg) throws Exception {
    ResponseJson responseJson = (ResponseJson) arg;
    if(!responseJson.isOk()){
      throw new HttpErrorException(responseJson);
    }

    return true;
  }
}
