/*
 * Message event types whose wire numbers 0 to 2 are stored as bytes and returned by getNumber.
 */
package tech.talvodor.core;

public enum MessageEventType implements EnumLite
{
	UNKNOWN_EVENT( 0 ),
	MESSAGE_DELIVERED( 1 ),
	MESSAGE_OPEN( 2 );

	public final byte number;

	MessageEventType( int number )
	{
		this.number = (byte) number;
	}

	@Override
	public final int getNumber()
	{
		return number;
	}

}
