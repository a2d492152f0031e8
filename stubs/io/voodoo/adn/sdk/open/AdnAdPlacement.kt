/* Stand-in for the Voodoo ad network SDK's placement types. */
package io.voodoo.adn.sdk.open

enum class AdnAdPlacement { INTERSTITIAL, REWARDED }
