/*
 * Turns a delete response into a boolean result: a response that is not ok is thrown as an
 * HttpErrorException, and otherwise the wrapped consumer receives true.
 */
package unnamed;

import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class DeleteResultConsumer2 implements Consumer {
  private final Consumer consumer;

  private DeleteResultConsumer2(final Consumer consumer) {
    this.consumer = consumer;
  }

  public static io.reactivex.functions.Consumer create(Consumer consumer) {
    return new DeleteResultConsumer2(consumer);
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
    ResponseJson responseJson = (ResponseJson) arg;
    // Throwing here skips the wrapped consumer, so that consumer only ever sees true.
    if(!responseJson.isOk()){
      throw new HttpErrorException(responseJson);
    }

    consumer.accept(true);
  }
}
