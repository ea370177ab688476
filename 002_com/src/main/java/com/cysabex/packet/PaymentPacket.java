/*
 * Maps payment data to and from the plugin library's class r. toPacket writes the header plus five
 * fields for an outgoing packet, while fillFrom reads the header and all twelve fields back from a
 * received one. The fields without setters are filled only by fillFrom and are read through
 * getters.
 */
package com.cysabex.packet;

public final class PaymentPacket extends MessageBase {
  private String orderNo;
  private String merchantId;
  private String tradeNo;
  private String txnTime;
  private String cardNo;
  private String expireDate;
  private String payAmount;
  private String bankCode;
  private String channel;
  private String subject;
  private String description;
  private String status;

  public PaymentPacket(int version) {
    super(8223);
  }

  @Override
  public com.unionpay.upomp.lthj.plugin.a.d toPacket() {
    final com.unionpay.upomp.lthj.plugin.a.r aPacket = new com.unionpay.upomp.lthj.plugin.a.r();
    // The base class writes its header onto the same object before the fields below are set.
    writeHeader(aPacket);

    aPacket.b = merchantId;
    aPacket.e = cardNo;
    aPacket.f = expireDate;
    aPacket.k = description;
    // txnTime has no setter, so this sends whatever fillFrom last stored, or null if fillFrom has
    // not run on this instance.
    aPacket.d = txnTime;

    return aPacket;
  }

  @Override
  public void fillFrom(com.unionpay.upomp.lthj.plugin.a.d aPacket) {
    // The cast requires the same concrete type that toPacket creates; any other subtype of d
    // throws ClassCastException here.
    final com.unionpay.upomp.lthj.plugin.a.r packet = (com.unionpay.upomp.lthj.plugin.a.r) aPacket;
    readHeader(packet);

    orderNo = packet.a;
    merchantId = packet.b;
    cardNo = packet.e;
    expireDate = packet.f;
    payAmount = packet.g;
    bankCode = packet.h;
    channel = packet.i;
    subject = packet.j;
    description = packet.k;
    status = packet.y;
    tradeNo = packet.c;
    txnTime = packet.d;
  }

  public void setMerchantId(String merchantId) {
    this.merchantId = merchantId;
  }

  public String getOrderNo() {
    return orderNo;
  }

  public void setCardNo(String cardNo) {
    this.cardNo = cardNo;
  }

  public String getPayAmount() {
    return payAmount;
  }

  public void setExpireDate(String expireDate) {
    this.expireDate = expireDate;
  }

  public String getBankCode() {
    return bankCode;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getChannel() {
    return channel;
  }

  public String getSubject() {
    return subject;
  }

  public String getDescription() {
    return description;
  }

  public String getStatus() {
    return status;
  }

  public String getTradeNo() {
    return tradeNo;
  }
}
