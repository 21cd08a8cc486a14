package app.plays

import es.cynera.ambiente.panel.api.OkResponse
import http.HttpResult

// A response without a body counts as success.
object OkResponseCheck : (Any?) -> Any {
    /**
     * Only a body whose ok is false reports failure; a null ok also counts as success.
     */
    override fun invoke(p1: Any?): Any =
        ((p1 as HttpResult<*>).body as OkResponse?)?.ok ?: true
}
