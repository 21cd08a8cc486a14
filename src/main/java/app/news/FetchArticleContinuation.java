/*
 * Runs a coroutine body that fetches one article by id over HTTP, parses the JSON reply into a
 * NewsArticle made of NewsBlock entries, and stores it in the owning NewsRepository's cache under
 * that id. create copies the id and repository into a fresh instance and keeps the coroutine
 * scope, and invoke builds that instance and runs invokeSuspend on it at once. The result is
 * always wrapped in j_2, holding either the parsed article or c_2.V applied to whatever was
 * thrown. The request and parsing run on the calling thread, and only the cache write is
 * synchronized, on the map itself.
 */
package app.news;

import J1.j_2;

import K1.q_2;

import a2.f_2;
import a2.g_2;

import d2.h_2;

import f1.c_2;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONObject;

import u2.L_2;
import u2.Q_2;
import u2.T_2;

public final class FetchArticleContinuation extends SuspendLambda implements Function2 {
    public Object scope;
    public final long $id;
    public final NewsRepository this$0;

    public FetchArticleContinuation(long id, NewsRepository newsRepository, Continuation continuation) {
        super(2, continuation);
        this.$id = id;
        this.this$0 = newsRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FetchArticleContinuation fetchArticleContinuation = new FetchArticleContinuation(this.$id, this.this$0, continuation);
        fetchArticleContinuation.scope = obj;
        return fetchArticleContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchArticleContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c_2.i1(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        try {
            L_2 requestBuilder = new L_2();
            StringBuilder sb = new StringBuilder();
            sb.append(h_2.p2("https://news.example", '/'));
            sb.append("/api/device/v1/noticia/");
            // The request path ends with the article id, so for id 123 the path ends in
            // "/noticia/123".
            requestBuilder.f(sb.toString() + this.$id);
            // The request is built through this$0.client and run with f(); the reply must be
            // handed to c_2.I on both the success and the failure path below.
            Q_2 response = this.this$0.client.b(requestBuilder.a()).f();
            NewsArticle newsArticle;
            try {
                // A reply for which Q() is false becomes an IllegalStateException whose message is
                // "HTTP " followed by j; it goes through the inner catch and then the outer one,
                // so it ends up as a failure result rather than escaping.
                if (!response.Q()) {
                    throw new IllegalStateException(("HTTP " + response.j).toString());
                }
                T_2 responseBody = response.m;
                String body = responseBody != null ? responseBody.X() : null;
                // A missing body becomes the empty string, and org.json rejects "" with a
                // JSONException, so an empty reply also yields a failure result.
                JSONObject jSONObject = new JSONObject(body == null ? "" : body);
                JSONArray optJSONArray = jSONObject.optJSONArray("blocks");
                // With no "blocks" array the bound is 0, so the loop adds nothing and the article
                // gets an empty block list; W0(range, 10) only sizes the first list.
                f_2 range = c_2.y1(0, optJSONArray != null ? optJSONArray.length() : 0);
                ArrayList arrayList = new ArrayList(q_2.W0(range, 10));
                g_2 it = range.iterator();
                while (it.i) {
                    int index = it.a();
                    c_2.v(optJSONArray);
                    JSONObject jSONObject2 = optJSONArray.getJSONObject(index);
                    // A block counts as a heading only when its "kind" is exactly "h"; any other
                    // value, or a missing kind, gives a plain block.
                    boolean heading = c_2.g(jSONObject2.optString("kind"), "h");
                    String optString2 = jSONObject2.optString("text");
                    c_2.y(optString2, "optString(...)");
                    arrayList.add(new NewsBlock(optString2, heading));
                }
                // Only blocks for which h_2.N1 returns false on their text are kept, so the
                // article's list can be shorter than the JSON array.
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : arrayList) {
                    if (!h_2.N1(((NewsBlock) obj2).text)) {
                        arrayList2.add(obj2);
                    }
                }
                // org.json's optString returns "" for a missing key, so title and url are never
                // null, while the other fields come from NewsRepository.optStringOrNull.
                String optString3 = jSONObject.optString("title");
                c_2.y(optString3, "optString(...)");
                String url = jSONObject.optString("url");
                c_2.y(url, "optString(...)");
                newsArticle = new NewsArticle(optString3, NewsRepository.optStringOrNull(this.this$0, jSONObject, "subtitle"), arrayList2, NewsRepository.optStringOrNull(this.this$0, jSONObject, "imageUrl"), NewsRepository.optStringOrNull(this.this$0, jSONObject, "imageCaption"), NewsRepository.optStringOrNull(this.this$0, jSONObject, "author"), NewsRepository.optStringOrNull(this.this$0, jSONObject, "publishedAt"), NewsRepository.optStringOrNull(this.this$0, jSONObject, "category"), url);
                NewsRepository newsRepository = this.this$0;
                long id = this.$id;
                Map map = newsRepository.cache;
                // Holding the map's lock makes the size check, the clear and the put one step for
                // concurrent fetches; a map at 41 entries is cleared before the next put, so it
                // never holds more than 41 entries after a put.
                synchronized (map) {
                    // The cache is simply emptied once it holds more than 40 articles.
                    if (map.size() > 40) {
                        map.clear();
                    }
                    map.put(new Long(id), newsArticle);
                }
            } catch (Throwable th) {
                // Any failure after the reply arrives passes the throwable to c_2.I before
                // rethrowing it to the outer catch.
                c_2.I(response, th);
                throw th;
            }
            c_2.I(response, null);
            return new j_2(newsArticle);
        } catch (Throwable th) {
            // Everything thrown in the try, including HTTP, JSON and cache errors, is turned into
            // a returned value instead of propagating.
            return new j_2(c_2.V(th));
        }
    }
}
