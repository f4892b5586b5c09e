// Stand-in for the payment server: a small HTTP server on loopback that serves the SDK's
// verification, card/Google Pay nonce and events endpoints, keeping state per token and
// computing every answer from the request.
package paymentserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.*
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.time.YearMonth
import java.util.zip.GZIPInputStream

class PaymentServer private constructor(private val http: HttpServer) {
  /** The base URL, ending in "/": the value for the sqip.payment_url and sqip.events_url settings. */
  val url: String = http.address.let {
    val host = it.address.hostAddress.let { h -> if (it.address is Inet6Address) "[$h]" else h }
    "http://$host:${it.port}/"
  }

  /** One events upload as received: header names in lower case, body decompressed. */
  class EventUpload(val headers: Map<String, String>, val body: JsonObject) {
    override fun toString() = "headers=$headers body=$body"
  }

  private class Verification(
    val clientId: String, val amount: Int?, val serverTransId: String, val directoryServerId: String
  ) {
    var status = "PENDING"
    var challengeStatus = "PENDING"
    var threeDsStatus = "PENDING"
  }

  private class ApiError(val status: Int, val category: String, val code: String, detail: String, val field: String?) :
    Exception(detail)

  private val verifications = HashMap<String, Verification>()
  private val nonceBrands = HashMap<String, String>()
  private val uploads = ArrayList<EventUpload>()
  private var sequence = 0

  val eventUploads: List<EventUpload> get() = synchronized(this) { uploads.toList() }

  fun stop() = http.stop(0)

  private fun handle(ex: HttpExchange) {
    val (status, answer) = try {
      synchronized(this) { 200 to route(ex, ex.requestURI.path.trimEnd('/').split('/').drop(1)) }
    } catch (e: ApiError) {
      e.status to buildJsonObject {
        putJsonArray("errors") {
          addJsonObject {
            put("category", e.category); put("code", e.code); put("detail", e.message); e.field?.let { put("field", it) }
          }
        }
      }
    }
    val bytes = answer.toString().toByteArray()
    ex.responseHeaders.add("Content-Type", "application/json")
    ex.sendResponseHeaders(status, bytes.size.toLong())
    ex.responseBody.use { it.write(bytes) }
  }

  private fun route(ex: HttpExchange, path: List<String>): JsonObject {
    val method = ex.requestMethod
    return when {
      method == "POST" && path == listOf("v2", "analytics", "verifications") -> createVerification(ex)
      method == "PUT" && path.size == 4 && path.take(3) == listOf("v2", "analytics", "verifications") ->
        updateVerification(ex, path[3])
      method == "PUT" && path.size == 5 && path[4] == "three-ds-authentication" ->
        authenticate(ex, path[3])
      method == "POST" && path == listOf("v2", "card-nonce") -> cardNonce(body(ex))
      method == "POST" && path == listOf("v2", "google-pay-nonce") -> googlePayNonce(body(ex))
      method == "POST" && path == listOf("v1", "events") -> recordEvents(ex)
      else -> throw ApiError(404, "INVALID_REQUEST_ERROR", "NOT_FOUND", "No endpoint $method ${ex.requestURI.path}", null)
    }
  }

  private fun body(ex: HttpExchange): JsonObject {
    val input = if (ex.requestHeaders.getFirst("Content-Encoding") == "gzip") GZIPInputStream(ex.requestBody) else ex.requestBody
    return try {
      Json.parseToJsonElement(input.readBytes().decodeToString()) as JsonObject
    } catch (e: Exception) {
      throw missing("body")
    }
  }

  private fun missing(field: String) =
    ApiError(400, "INVALID_REQUEST_ERROR", "MISSING_REQUIRED_PARAMETER", "Missing or invalid $field", field)

  private fun paymentError(code: String, field: String) =
    ApiError(400, "PAYMENT_METHOD_ERROR", code, "The $field is not valid", field)

  private fun JsonObject.str(key: String): String =
    (this[key] as? JsonPrimitive)?.takeIf { it.isString && it.content.isNotEmpty() }?.content ?: throw missing(key)

  private fun JsonObject.int(key: String): Int = (this[key] as? JsonPrimitive)?.intOrNull ?: throw missing(key)
  private fun JsonObject.obj(key: String): JsonObject = this[key] as? JsonObject ?: throw missing(key)

  private fun clientId(body: JsonObject): String {
    val id = (body["client_id"] as? JsonPrimitive)?.contentOrNull
    if (id.isNullOrEmpty()) throw ApiError(401, "AUTHENTICATION_ERROR", "NOT_AUTHORIZED", "No client_id", "client_id")
    if (id == "unsupported") throw ApiError(400, "INVALID_REQUEST_ERROR", "UNSUPPORTED_CLIENT_VERSION", "Client version not supported", null)
    return id
  }

  private fun derive(vararg parts: Any?): String =
    MessageDigest.getInstance("SHA-256").digest(parts.joinToString("|").toByteArray())
      .joinToString("") { "%02x".format(it) }.take(24)

  /** Checks the common parts of a verification call; the update and authenticate calls name a known token. */
  private fun verificationCall(ex: HttpExchange, token: String?): Pair<JsonObject, Verification?> {
    ex.requestHeaders.getFirst("X-Speleo-Trace-Id")?.takeIf { it.isNotEmpty() } ?: throw missing("X-Speleo-Trace-Id")
    val body = body(ex)
    val clientId = clientId(body)
    if (token == null) return body to null
    val verification = verifications[token]
      ?: throw ApiError(404, "INVALID_REQUEST_ERROR", "NOT_FOUND", "Unknown verification $token", "token")
    if (verification.clientId != clientId) throw ApiError(401, "AUTHENTICATION_ERROR", "NOT_AUTHORIZED", "Other client", "client_id")
    if (body.str("token") != token) throw missing("token")
    return body to verification
  }

  private fun createVerification(ex: HttpExchange): JsonObject {
    val (body, _) = verificationCall(ex, null)
    body.obj("universal_token").str("token")
    val source = body.str("payment_source")
    val details = body.obj("verification_details")
    val intent = details.str("intent")
    details.obj("billing_contact").str("given_name")
    val amount = (details["amount_money"] as? JsonObject)?.let { it.str("currency"); it.int("amount") }
    if (intent != "STORE" && amount == null) throw missing("amount_money")
    val token = "vtok:" + derive(body["client_id"], source, intent, amount, ++sequence)
    val directoryServerId = when (nonceBrands[source]) {
      "MASTERCARD" -> "A000000004"
      "AMERICAN_EXPRESS" -> "A000000025"
      "DISCOVER" -> "A000000152"
      else -> "A000000003"
    }
    val verification = Verification(clientId(body), amount, derive(token, "server"), directoryServerId)
    verifications[token] = verification
    return verificationJson(token, verification)
  }

  private fun verificationJson(token: String, verification: Verification) = buildJsonObject {
    put("token", token)
    put("status", verification.status)
    putJsonArray("challenges") {
      addJsonObject {
        put("type", "SQUARE_THREEDS")
        put("status", verification.challengeStatus)
        putJsonObject("square_three_ds_verification") {
          put("status", verification.threeDsStatus)
          put("three_ds_server_transaction_id", verification.serverTransId)
          put("directory_server_id", verification.directoryServerId)
          put("message_version", "2.2.0")
        }
      }
    }
  }

  /** Frictionless ("Y") below an amount of 10000 in minor units; a challenge ("C") from 10000 or with no amount. */
  private fun authenticate(ex: HttpExchange, token: String): JsonObject {
    val (body, verification) = verificationCall(ex, token)
    val sdk = body.obj("sdk_info")
    val sdkTransactionId = sdk.str("sdk_transaction_id")
    listOf("device_data", "sdk_app_id", "sdk_reference_number", "sdk_ephemeral_public_key").forEach { sdk.str(it) }
    sdk.int("sdk_max_timeout")
    val challenge = verification!!.amount == null || verification.amount >= 10000
    verification.threeDsStatus = if (challenge) "CHALLENGED" else "AUTHENTICATED"
    return buildJsonObject {
      put("three_ds_server_trans_id", verification.serverTransId)
      put("three_ds_trans_status", if (challenge) "C" else "Y")
      put("acs_trans_id", derive(sdkTransactionId, "acs"))
      put("acs_ref_number", "ACS-" + derive(verification.directoryServerId).take(8))
      if (challenge) put("acs_signed_content", derive(sdkTransactionId, token, "signed"))
    }
  }

  /** Takes the challenge outcome: AUTHENTICATED or COMPLETED completes the verification, CANCELED cancels the challenge. */
  private fun updateVerification(ex: HttpExchange, token: String): JsonObject {
    val (body, verification) = verificationCall(ex, token)
    val update = (body["challenge_updates"] as? JsonArray)?.firstOrNull() as? JsonObject ?: throw missing("challenge_updates")
    if (update.str("type") != "SQUARE_THREEDS") throw missing("type")
    val threeDs = update.obj("square_threeds_verification")
    if (threeDs.str("three_ds_server_transaction_id") != verification!!.serverTransId) throw missing("three_ds_server_transaction_id")
    verification.threeDsStatus = threeDs.str("status")
    verification.challengeStatus = if (verification.threeDsStatus == "CANCELED") "CANCELED" else "COMPLETED"
    verification.status = if (verification.threeDsStatus == "AUTHENTICATED" || verification.threeDsStatus == "COMPLETED") "COMPLETED" else "FAILED"
    return verificationJson(token, verification)
  }

  private fun nonceAnswer(nonce: String, brand: String, lastFour: String, month: Int, year: Int): JsonObject {
    nonceBrands[nonce] = brand
    return buildJsonObject {
      put("card_nonce", nonce)
      putJsonObject("card") {
        put("brand", brand); put("last_four", lastFour); put("expiration_month", month); put("expiration_year", year)
      }
    }
  }

  private fun cardNonce(body: JsonObject): JsonObject {
    val clientId = clientId(body)
    val number = body.str("card_number")
    val month = body.int("expiration_month")
    val year = body.int("expiration_year").let { if (it < 100) it + 2000 else it }
    val cvv = body.str("cvv")
    val luhn = number.reversed().mapIndexed { i, c ->
      val d = c.digitToInt()
      if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
    }.takeIf { number.all(Char::isDigit) && number.length in 12..19 }?.sum()
    if (luhn == null || luhn % 10 != 0) throw paymentError("INVALID_CARD_NUMBER", "card_number")
    val brand = when {
      number.startsWith("4") -> "VISA"
      number.take(2).toInt() in 51..55 || number.take(4).toInt() in 2221..2720 -> "MASTERCARD"
      number.startsWith("34") || number.startsWith("37") -> "AMERICAN_EXPRESS"
      number.startsWith("6011") || number.startsWith("65") -> "DISCOVER"
      else -> "UNKNOWN"
    }
    if (month !in 1..12 || YearMonth.of(year, month) < YearMonth.now()) throw paymentError("INVALID_EXPIRATION", "expiration_date")
    if (!cvv.all(Char::isDigit) || cvv.length != (if (brand == "AMERICAN_EXPRESS") 4 else 3)) throw paymentError("INVALID_CVV", "cvv")
    return nonceAnswer("cnon:" + derive(clientId, number, month, year, ++sequence), brand, number.takeLast(4), month, year)
  }

  /** The token is the wallet's JSON: protocolVersion "ECv2" and a non-empty signedMessage. */
  private fun googlePayNonce(body: JsonObject): JsonObject {
    val clientId = clientId(body)
    val token = try {
      Json.parseToJsonElement(body.str("google_pay_token")) as JsonObject
    } catch (e: Exception) {
      throw paymentError("INVALID_GOOGLE_PAY_TOKEN", "google_pay_token")
    }
    val signed = (token["signedMessage"] as? JsonPrimitive)?.contentOrNull
    if ((token["protocolVersion"] as? JsonPrimitive)?.contentOrNull != "ECv2" || signed.isNullOrEmpty()) {
      throw paymentError("INVALID_GOOGLE_PAY_TOKEN", "google_pay_token")
    }
    // The last four digits, expiry month and expiry year are all made from a hash of
    // signedMessage, whereas a Google Pay processor decrypts the token to read them. Here the
    // month is 1 to 12 and the year is one to four years ahead.
    val hash = derive(signed).take(8).toLong(16)
    return nonceAnswer("cnon:" + derive(clientId, signed, ++sequence), "VISA", "%04d".format(hash % 10000),
      (hash % 12).toInt() + 1, YearMonth.now().year + 1 + (hash % 4).toInt())
  }

  private fun recordEvents(ex: HttpExchange): JsonObject {
    val body = body(ex)
    val events = body["events"] as? JsonArray ?: throw missing("events")
    if (ex.requestHeaders.getFirst("X-Device-Id").isNullOrEmpty()) throw missing("X-Device-Id")
    uploads += EventUpload(ex.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.joinToString(",") }, body)
    return buildJsonObject { put("received", events.size) }
  }

  companion object {
    /** Starts on the loopback address; port 0 picks a free port. */
    @JvmStatic @JvmOverloads
    fun start(port: Int = 0): PaymentServer {
      val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
      val server = PaymentServer(http)
      http.createContext("/") { server.handle(it) }
      http.start()
      return server
    }

    @JvmStatic
    fun main(args: Array<String>) {
      println(start(args.firstOrNull()?.toInt() ?: 0).url)
    }
  }
}
