/*
 * Shaped as the builder lambda that kotlinx.serialization's Json factory takes, so one object
 * configures every Json instance alike; invoking it sets just these two flags and leaves every
 * other option at its default.
 */
package config

import kotlinx.serialization.json.JsonBuilder

/**
 * Settings of the JSON format shared by the panel and site APIs (ServiceProviderFactory id 4):
 * keys the app does not know are skipped, and properties with defaults (the DTOs' platform
 * "android") are sent.
 */
object JsonSetup : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.encodeDefaults = true
    }
}
