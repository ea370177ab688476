package com.cysabex.packet;

/**
 * A UPOMP message: its number and the header that every message carries. Subclasses turn their
 * fields into the plugin's packet and read them back from a reply.
 */
public abstract class MessageBase {
  protected static final String VERSION = "1.0.0";

  private final int messageId;
  private String version;

  protected MessageBase(int messageId) {
    this.messageId = messageId;
  }

  public abstract com.unionpay.upomp.lthj.plugin.a.d toPacket();

  public abstract void fillFrom(com.unionpay.upomp.lthj.plugin.a.d aPacket);

  protected void writeHeader(com.unionpay.upomp.lthj.plugin.a.d aPacket) {
    aPacket.messageId = messageId;
    aPacket.version = VERSION;
  }

  protected void readHeader(com.unionpay.upomp.lthj.plugin.a.d aPacket) {
    version = aPacket.version;
  }
}
