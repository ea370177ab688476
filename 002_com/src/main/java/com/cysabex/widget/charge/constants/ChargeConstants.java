package com.cysabex.widget.charge.constants;

/**
 * 充值常量
 * 
 */

public final class ChargeConstants {

}
