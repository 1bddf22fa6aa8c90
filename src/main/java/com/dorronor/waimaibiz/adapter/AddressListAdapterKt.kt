/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.dorronor.waimaibiz.adapter

class AddressListAdapterKt {
}
