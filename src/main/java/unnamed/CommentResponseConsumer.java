/*
 * Package-private bridge from an RxJava response stream to CommentListViewModel. Each emitted
 * value is cast to ResponseJson and given to handleResponse, together with the caller's consumer
 * captured at creation.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class CommentResponseConsumer implements Consumer {
    private final CommentListViewModel presenter;
    private final Consumer consumer;

    private CommentResponseConsumer(final CommentListViewModel presenter, final Consumer consumer) {
        this.presenter = presenter;
        this.consumer = consumer;
    }

    public static Consumer create(CommentListViewModel presenter, Consumer consumer) {
        return new CommentResponseConsumer(presenter, consumer);
    }

    @Override
    public void accept(final Object response) throws Exception {
        // Exceptions from handleResponse, including HttpErrorException for a failed response,
        // propagate out of accept.
        presenter.handleResponse(consumer, (ResponseJson) response);
    }
}
