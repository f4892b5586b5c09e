/*
 * Builds the Netcetera 3DS SDK configuration parameters from an Android context. The API key is
 * always applied. Only on the staging or sandbox endpoints are the card schemes and a custom
 * simulator scheme added, and all of them are keyed with the same two asset certificates.
 */
package sqip.internal.verification.vendor.netcetera

import android.content.Context
import android.content.res.AssetManager
import com.netcetera.threeds.sdk.api.configparameters.ConfigParameters
import com.netcetera.threeds.sdk.api.configparameters.builder.ConfigurationBuilder
import com.netcetera.threeds.sdk.api.configparameters.builder.SchemeConfiguration
import sqip.internal.NetworkMode
import sqip.verifybuyer.R

internal object DirectoryServers {

  /**
   * Applies the sandbox encryption certificate and the simulator root certificate from app assets
   * to a scheme builder, then builds it, so every simulator scheme shares these two files.
   */
  private fun SchemeConfiguration.Builder.buildForSimulator(
    assets: AssetManager
  ): SchemeConfiguration {
    encryptionPublicKeyFromAssetCertificate(assets, "sandbox_encryption.crt")
    rootPublicKeyFromAssetCertificate(assets, "acs_simulator_root.crt")
    return build()
  }

  /**
   * The builder provider defaults to a fresh ConfigurationBuilder; passing a different provider
   * sets which builder receives the key and the schemes.
   */
  fun createConfig(
    context: Context,
    configBuilderProvider: () -> ConfigurationBuilder = { ConfigurationBuilder() }
  ): ConfigParameters {
    val assets = context.assets
    val configBuilder = configBuilderProvider().apiKey(API_KEY)

    // Simulator schemes are only configured for staging and sandbox endpoints.
    if (NetworkMode.endpoint == NetworkMode.Endpoint.STAGING ||
        NetworkMode.endpoint == NetworkMode.Endpoint.SANDBOX) {
      // When you add a new card scheme id for the 3DS simulation,
      // make sure you add the corresponding scheme here.
      configBuilder
          .configureScheme(
              SchemeConfiguration.mastercardSchemeConfiguration()
                  .buildForSimulator(assets))
          .configureScheme(
              SchemeConfiguration.visaSchemeConfiguration()
                  .buildForSimulator(assets))
          .configureScheme(
              SchemeConfiguration.amexConfiguration()
                  .buildForSimulator(assets))
          .configureScheme(
              SchemeConfiguration.dinersSchemeConfiguration()
                  .buildForSimulator(assets))
          // Simulator scheme config
          .configureScheme(
              SchemeConfiguration.newSchemeConfiguration("simulator")
                  .ids(listOf("SIMULATOR"))
                  .logo(R.drawable.sqip_sample_logo_mastercard.toString())
                  .logoDark(R.drawable.sqip_sample_logo_mastercard_dark.toString())
                  .buildForSimulator(assets))
    }

    // On other endpoints no scheme is configured here, so the result carries only the API key.
    return configBuilder.build()
  }

  private const val API_KEY = "YOUR_NETCETERA_API_KEY"
}
