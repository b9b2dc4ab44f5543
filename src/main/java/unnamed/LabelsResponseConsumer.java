/*
 * Unwraps a label-list response before handing it on. A non-OK response throws an
 * HttpErrorException built from the response message, so the wrapped consumer only ever runs for
 * OK responses.
 */
package unnamed;

import com.b2c1919.app.model.entity.LabelInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

import java.util.List;

final class LabelsResponseConsumer implements Consumer<ResponseJson<List<LabelInfo>>> {
    private final Consumer<List<LabelInfo>> consumer;

    private LabelsResponseConsumer(Consumer<List<LabelInfo>> consumer) {
        this.consumer = consumer;
    }

    public static Consumer<ResponseJson<List<LabelInfo>>> create(Consumer<List<LabelInfo>> consumer) {
        return new LabelsResponseConsumer(consumer);
    }

    @Override public void accept(ResponseJson<List<LabelInfo>> responseJson) throws Exception {
        if (!responseJson.isOk()) {
            throw new HttpErrorException(responseJson.msg);
        }
        // The data list is passed on as it is, and may be null.
        consumer.accept(responseJson.data);
    }
}
