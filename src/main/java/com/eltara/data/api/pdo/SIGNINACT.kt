/*
 * Constant names are sent to the server as text, so renaming one changes the request.
 */
package com.eltara.data.api.pdo

/**
 * The "act" of the sign-in request: GET reads today's sign-in state, SAVE signs in.
 */
enum class SIGNINACT {
    GET,
    SAVE
}
