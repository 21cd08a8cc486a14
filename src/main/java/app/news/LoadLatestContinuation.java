/*
 * Resumes loading by calling NewsRepository.getArticle with id 0 and this continuation, after
 * storing the resumed value and setting the sign bit of label. A suspension marker is passed back
 * unchanged; any other outcome is wrapped in j_2.
 */
package app.news;

import J1.j_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadLatestContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final NewsRepository this$0;

    public LoadLatestContinuation(NewsRepository newsRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = newsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        Object outcome = this.this$0.getArticle(0L, this);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new j_2(outcome);
    }
}
