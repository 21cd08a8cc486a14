package app.manifest

import kotlinx.serialization.json.JsonBuilder

/**
 * Settings of ManifestParser.json. Every slide object carries a "type" key that no slide DTO
 * declares, so unknown keys are ignored.
 */
object ScreenUpdater : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}
