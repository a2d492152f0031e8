/* Stand-in for the Voodoo ad network SDK's ad request. */
package io.voodoo.adn.sdk.open

class AdnAdRequest private constructor(val placementId: String, val bidPayload: String?) {
    companion object {
        fun bidRequest(placementId: String, bidPayload: String?) = AdnAdRequest(placementId, bidPayload)
    }
}
