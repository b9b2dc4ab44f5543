/*
 * Maps an invoice-list response to its data list: a response that is not ok becomes an
 * HttpErrorException carrying its msg, and a null data field becomes an empty list.
 */
package unnamed;

import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

final class InvoiceListDataExtractor implements io.reactivex.functions.Function {
  private static final InvoiceListDataExtractor INSTANCE = new InvoiceListDataExtractor();

  private InvoiceListDataExtractor() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public java.lang.Object apply(java.lang.Object arg) throws Exception {
    ResponseJson responseJson = (ResponseJson) arg;
    if(!responseJson.isOk()){
      throw new HttpErrorException(responseJson.msg);
    }

    // The data field is cast unchecked to List, so a non-list value fails the cast here.
    List data = (List) (responseJson.data);

    if(data == null){
      data = new ArrayList();
    }

    return data;

  }
}
