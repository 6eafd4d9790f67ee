/*
 * Server-side base for BaseAttribute: a servant subclass implements the six operations, and
 * _invoke looks up each incoming operation name in a static table, calls the matching method and
 * marshals its result or an AoException into the reply. _this turns the servant into a typed
 * BaseAttribute reference.
 */
package org.cytavex.ods;

/**
 *	Generated from IDL interface "BaseAttribute"
 */

public abstract class BaseAttributePOA
	extends org.omg.PortableServer.Servant
	implements BaseAttributeOperations, org.omg.CORBA.portable.InvokeHandler
{
	/**
	 * Both overloads wrap the servant's object reference through BaseAttributeHelper.narrow, so
	 * callers get a BaseAttribute rather than a plain CORBA object.
	 */
	public BaseAttribute _this() 
	{
		return BaseAttributeHelper.narrow(super._this_object());
	}

	public BaseAttribute _this(org.omg.CORBA.ORB orb) 
	{
		return BaseAttributeHelper.narrow(super._this_object(orb));
	}


	/**
	 * Maps each operation name to a case number in _invoke; a name added here needs a matching
	 * case, or it falls to the default and raises BAD_OPERATION.
	 */
	private static java.util.Hashtable _methods = new java.util.Hashtable();
	static
	{
		_methods.put("getDataType", new java.lang.Integer(0));
		_methods.put("getName", new java.lang.Integer(1));
		_methods.put("isObligatory", new java.lang.Integer(2));
		_methods.put("isUnique", new java.lang.Integer(3));
		_methods.put("getBaseElement", new java.lang.Integer(4));
		_methods.put("getEnumerationDefinition", new java.lang.Integer(5));
	}
	public org.omg.CORBA.portable.OutputStream _invoke(final String $method,
                                final org.omg.CORBA.portable.InputStream in,
                                final org.omg.CORBA.portable.ResponseHandler $rh)
	{
		org.omg.CORBA.portable.OutputStream out = null;
		final java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
		// An unknown operation name is rejected before anything is read or written, with
		// BAD_OPERATION and completion status maybe.
		if (__method == null)
		{
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}

		switch (__method.intValue ())
		{
			case 0:	 // org/cytavex/ods/BaseAttribute/getDataType
			{
				try
				{
					org.cytavex.ods.DataType $result = null;
					// The reply stream is created only after the method returns, so an AoException
					// thrown here yields an exception reply instead of a half-written normal one.
					$result = this.getDataType();

					out = $rh.createReply();
					DataTypeHelper.write (out,$result);
				}
				catch(org.cytavex.ods.AoException $ex)
				{
					// The exception reply carries the AoException marshalled by its helper, so the
					// caller sees the same AoException.
					out = $rh.createExceptionReply();
					AoExceptionHelper.write(out,$ex);
				}
				break;
			}
			case 1:	 // org/cytavex/ods/BaseAttribute/getName
			{
				try
				{
					String $result = null;
					$result = this.getName();

					out = $rh.createReply();
					out.write_string($result);
				}
				catch(org.cytavex.ods.AoException $ex)
				{
					out = $rh.createExceptionReply();
					AoExceptionHelper.write(out,$ex);
				}
				break;
			}
			case 2:	 // org/cytavex/ods/BaseAttribute/isObligatory
			{
				try
				{
					boolean $result = false;
					// The boolean starts false but is always overwritten by the call unless it
					// throws, in which case the catch handles the reply.
					$result = this.isObligatory();

					out = $rh.createReply();
					out.write_boolean($result);
				}
				catch(org.cytavex.ods.AoException $ex)
				{
					out = $rh.createExceptionReply();
					AoExceptionHelper.write(out,$ex);
				}
				break;
			}
			case 3:	 // org/cytavex/ods/BaseAttribute/isUnique
			{
				try
				{
					boolean $result = false;
					$result = this.isUnique();

					out = $rh.createReply();
					out.write_boolean($result);
				}
				catch(org.cytavex.ods.AoException $ex)
				{
					out = $rh.createExceptionReply();
					AoExceptionHelper.write(out,$ex);
				}
				break;
			}
			case 4:	 // org/cytavex/ods/BaseAttribute/getBaseElement
			{
				try
				{
					org.cytavex.ods.BaseElement $result = null;
					$result = this.getBaseElement();

					out = $rh.createReply();
					org.cytavex.ods.BaseElementHelper.write (out,$result);
				}
				catch(org.cytavex.ods.AoException $ex)
				{
					out = $rh.createExceptionReply();
					AoExceptionHelper.write(out,$ex);
				}
				break;
			}
			case 5:	 // org/cytavex/ods/BaseAttribute/getEnumerationDefinition
			{
				try
				{
					org.cytavex.ods.EnumerationDefinition $result = null;
					$result = this.getEnumerationDefinition();

					out = $rh.createReply();
					EnumerationDefinitionHelper.write (out,$result);
				}
				catch(org.cytavex.ods.AoException $ex)
				{
					out = $rh.createExceptionReply();
					AoExceptionHelper.write(out,$ex);
				}
				break;
			}
			// Reached only if the table holds a number that has no case here.
			default:
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}

		return out;
	}

	private static String [] __ids = {
		"IDL:org/cytavex/ods/BaseAttribute:1.0"
	};

	/**
	 * Returns a copy so callers cannot change the shared id array; it lists only the BaseAttribute
	 * repository id.
	 */
	public String[] _all_interfaces(final org.omg.PortableServer.POA poa, final byte [] objectId)
	{
		return (String[])__ids.clone ();
	}


}
