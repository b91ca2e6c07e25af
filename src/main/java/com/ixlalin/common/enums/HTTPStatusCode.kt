/*
 * Integer codes matched against the status field of API responses; AppViewModel accepts a body
 * only when its status equals Success.
 */
package com.ixlalin.common.enums

object HTTPStatusCode{
    const val Success = 200
    const val Created = 201
    const val Error = 400
    const val Unauthenticated = 401
    const val Unauthorized = 403
    const val UserStatusError = 404
    const val ValidatorError = 422
    const val Exception = 500
    const val CatchError = 405
    const val PaymentError = 406
    const val OtpError = 407
}
