/*
 * Receives remote calls for the SubMatrix interface and routes each one to the matching abstract
 * operation that a concrete subclass implements. A static table turns each operation name into a
 * case number, and _invoke switches on that number. Each case reads the arguments from the request
 * stream in their declared order, calls the operation, then writes the result into a normal reply.
 * If the operation throws AoException, the case writes an exception reply instead. The class also
 * reports the repository ids it supports and gives typed SubMatrix references to itself.
 */
package org.cytavex.ods;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.Servant;

/**
 * Servant base class for SubMatrix
 */

public abstract class SubMatrixPOA extends Servant

                   implements SubMatrixOperations, InvokeHandler
{
	// Operation name to dispatch index
	private static java.util.Hashtable _methods = new java.util.Hashtable();
	/**
	 * Fills the dispatch table once, when the class loads. Each number must match a case label in
	 * the _invoke switch, because renumbering an entry without changing its case sends calls to
	 * the wrong operation. For example, "getValue" maps to 11, and case 11 reads a name and calls
	 * getValue. Names are case-sensitive keys, and a name missing from the table is rejected
	 * before the switch.
	 */
	static
	{
		_methods.put("getColumns", new java.lang.Integer(0));
		_methods.put("getValueMatrix", new java.lang.Integer(1));
		_methods.put("listColumns", new java.lang.Integer(2));
		_methods.put("addInstanceAttribute", new java.lang.Integer(3));
		_methods.put("createRelation", new java.lang.Integer(4));
		_methods.put("getApplicationElement", new java.lang.Integer(5));
		_methods.put("getAsamPath", new java.lang.Integer(6));
		_methods.put("getId", new java.lang.Integer(7));
		_methods.put("getName", new java.lang.Integer(8));
		_methods.put("getRelatedInstances", new java.lang.Integer(9));
		_methods.put("getRelatedInstancesByRelationship", new java.lang.Integer(10));
		_methods.put("getValue", new java.lang.Integer(11));
		_methods.put("getValueByBaseName", new java.lang.Integer(12));
		_methods.put("listAttributes", new java.lang.Integer(13));
		_methods.put("listRelatedInstances", new java.lang.Integer(14));
		_methods.put("listRelatedInstancesByRelationship", new java.lang.Integer(15));
		_methods.put("removeInstanceAttribute", new java.lang.Integer(16));
		_methods.put("removeRelation", new java.lang.Integer(17));
		_methods.put("renameInstanceAttribute", new java.lang.Integer(18));
		_methods.put("setName", new java.lang.Integer(19));
		_methods.put("setValue", new java.lang.Integer(20));
		_methods.put("upcastMeasurement", new java.lang.Integer(21));
		_methods.put("upcastSubMatrix", new java.lang.Integer(22));
		_methods.put("getValueInUnit", new java.lang.Integer(23));
		_methods.put("setValueSeq", new java.lang.Integer(24));
		_methods.put("setRights", new java.lang.Integer(25));
		_methods.put("getRights", new java.lang.Integer(26));
		_methods.put("getInitialRights", new java.lang.Integer(27));
		_methods.put("setInitialRights", new java.lang.Integer(28));
		_methods.put("shallowCopy", new java.lang.Integer(29));
		_methods.put("deepCopy", new java.lang.Integer(30));
		_methods.put("getValueSeq", new java.lang.Integer(31));
		_methods.put("destroy", new java.lang.Integer(32));
		_methods.put("compare", new java.lang.Integer(33));
		// Index 34 is the highest value in the table, and the switch has cases for 0 through 34
		// with no gaps.
		_methods.put("createRelatedInstances", new java.lang.Integer(34));
	}
	/**
	 * Called by the ORB with the operation name, the request's input stream and a handler that
	 * creates reply streams. It returns the stream the reply was written to, either a normal reply
	 * or an AoException reply. For any case, the returned stream comes from exactly one of
	 * handler.createReply or handler.createExceptionReply.
	 */
	public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _input,	org.omg.CORBA.portable.ResponseHandler handler)
	{
		// Stays null until a case creates a reply, and every case that completes assigns it in
		// either its try block or its catch block.
		org.omg.CORBA.portable.OutputStream out = null;
		// A null result here means the caller asked for an operation name this servant does not
		// know.
		java.lang.Integer __method = (java.lang.Integer)_methods.get (method);
		// Unknown names are reported as a CORBA system exception with minor code 0 and
		// COMPLETED_MAYBE, rather than as an AoException reply.
		if (__method == null)
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		switch (__method.intValue ())
		{
			// operation getColumns
			case 0:
			{
				// Only AoException is caught, so any other runtime exception from reading or from
				// the operation propagates to the ORB and no reply stream is returned from this
				// method.
				try
				{
					// Arguments must be read in the same order the client wrote them; reading them
					// out of order would misparse the request stream.
					String pattern = PatternHelper.read (_input);
					Column _result[] = null;
					_result = this.getColumns(pattern);
					// The normal reply is created only after the operation has returned, so a
					// thrown AoException never leaves a partly written success reply behind.
					out = handler.createReply();
					ColumnSequenceHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					// The exception is marshalled into its own reply stream, which replaces any
					// normal reply, so the client receives the AoException rather than a result.
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation getValueMatrix
			case 1:
			{
				try
				{
					ValueMatrix _result = null;
					_result = this.getValueMatrix();
					out = handler.createReply();
					ValueMatrixHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation listColumns
			case 2:
			{
				try
				{
					String pattern = PatternHelper.read (_input);
					String _result[] = null;
					_result = this.listColumns(pattern);
					out = handler.createReply();
					NameSequenceHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation addInstanceAttribute
			case 3:
			{
				try
				{
					NameValueUnit instAttr = NameValueUnitHelper.read (_input);
					// For operations with no return value, the reply is created but nothing is
					// written into it.
					this.addInstanceAttribute(instAttr);
					out = handler.createReply();
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation createRelation
			case 4:
			{
				try
				{
					// The relation is read first and the instance element second, which is the
					// same order they are passed to createRelation.
					ApplicationRelation relation = ApplicationRelationHelper.read (_input);
					InstanceElement instElem = InstanceElementHelper.read (_input);
					this.createRelation(relation,instElem);
					out = handler.createReply();
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation getApplicationElement
			case 5:
			{
				try
				{
					ApplicationElement _result = null;
					_result = this.getApplicationElement();
					out = handler.createReply();
					ApplicationElementHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation getAsamPath
			case 6:
			{
				try
				{
					String _result = null;
					_result = this.getAsamPath();
					out = handler.createReply();
					// A plain string result is written straight to the stream without a helper
					// class.
					out.write_string(_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation getId
			case 7:
			{
				try
				{
					T_LONGLONG _result = null;
					_result = this.getId();
					out = handler.createReply();
					// The id is an AoException-free value only if getId returned normally; the
					// T_LONGLONG structure is written as a whole by its helper.
					T_LONGLONGHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation getName
			case 8:
			{
				try
				{
					String _result = null;
					_result = this.getName();
					out = handler.createReply();
					out.write_string(_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation getRelatedInstances
			case 9:
			{
				try
				{
					ApplicationRelation applRel = ApplicationRelationHelper.read (_input);
					String iePattern = PatternHelper.read (_input);
					InstanceElementIterator _result = null;
					// The relation comes first in the stream and the name pattern second, and the
					// result is an iterator reference, not a list of instances.
					_result = this.getRelatedInstances(applRel,iePattern);
					out = handler.createReply();
					InstanceElementIteratorHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation getRelatedInstancesByRelationship
			case 10:
			{
				try
				{
					Relationship ieRelationship = RelationshipHelper.read (_input);
					String iePattern = PatternHelper.read (_input);
					InstanceElementIterator _result = null;
					// Same reading order as getRelatedInstances, except the first argument is a
					// Relationship value instead of an ApplicationRelation reference.
					_result = this.getRelatedInstancesByRelationship(ieRelationship,iePattern);
					out = handler.createReply();
					InstanceElementIteratorHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation getValue
			case 11:
			{
				try
				{
					String attrName = NameHelper.read (_input);
					NameValueUnit _result = null;
					_result = this.getValue(attrName);
					out = handler.createReply();
					NameValueUnitHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation getValueByBaseName
			case 12:
			{
				try
				{
					String baseAttrName = NameHelper.read (_input);
					NameValueUnit _result = null;
					_result = this.getValueByBaseName(baseAttrName);
					out = handler.createReply();
					NameValueUnitHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation listAttributes
			case 13:
			{
				try
				{
					String iaPattern = PatternHelper.read (_input);
					// The name pattern is read before the attribute type; listAttributes receives
					// them in that order.
					AttrType aType = AttrTypeHelper.read (_input);
					String _result[] = null;
					_result = this.listAttributes(iaPattern,aType);
					out = handler.createReply();
					NameSequenceHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation listRelatedInstances
			case 14:
			{
				try
				{
					ApplicationRelation ieRelation = ApplicationRelationHelper.read (_input);
					String iePattern = PatternHelper.read (_input);
					NameIterator _result = null;
					_result = this.listRelatedInstances(ieRelation,iePattern);
					out = handler.createReply();
					// The result is returned as a NameIterator reference that the client then
					// pulls names from.
					NameIteratorHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation listRelatedInstancesByRelationship
			case 15:
			{
				try
				{
					Relationship ieRelationship = RelationshipHelper.read (_input);
					String iePattern = PatternHelper.read (_input);
					NameIterator _result = null;
					_result = this.listRelatedInstancesByRelationship(ieRelationship,iePattern);
					out = handler.createReply();
					NameIteratorHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation removeInstanceAttribute
			case 16:
			{
				try
				{
					String attrName = NameHelper.read (_input);
					this.removeInstanceAttribute(attrName);
					out = handler.createReply();
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation removeRelation
			case 17:
			{
				try
				{
					ApplicationRelation applRel = ApplicationRelationHelper.read (_input);
					// The relation is read before the instance element, matching createRelation's
					// argument order.
					InstanceElement instElem_nm = InstanceElementHelper.read (_input);
					this.removeRelation(applRel,instElem_nm);
					out = handler.createReply();
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation renameInstanceAttribute
			case 18:
			{
				try
				{
					// The old name comes first on the wire. Swapping these two reads would rename
					// in the wrong direction.
					String oldName = NameHelper.read (_input);
					String newName = NameHelper.read (_input);
					this.renameInstanceAttribute(oldName,newName);
					out = handler.createReply();
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation setName
			case 19:
			{
				try
				{
					String iaName = NameHelper.read (_input);
					this.setName(iaName);
					out = handler.createReply();
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation setValue
			case 20:
			{
				try
				{
					NameValueUnit value = NameValueUnitHelper.read (_input);
					this.setValue(value);
					out = handler.createReply();
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation upcastMeasurement
			case 21:
			{
				try
				{
					Measurement _result = null;
					_result = this.upcastMeasurement();
					out = handler.createReply();
					MeasurementHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation upcastSubMatrix
			case 22:
			{
				try
				{
					SubMatrix _result = null;
					_result = this.upcastSubMatrix();
					out = handler.createReply();
					SubMatrixHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation getValueInUnit
			case 23:
			{
				try
				{
					NameUnit attr = NameUnitHelper.read (_input);
					NameValueUnit _result = null;
					_result = this.getValueInUnit(attr);
					out = handler.createReply();
					NameValueUnitHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation setValueSeq
			case 24:
			{
				try
				{
					// The whole sequence is read in one step before setValueSeq is called, so the
					// operation sees every value together.
					NameValueUnit[] values = NameValueUnitSequenceHelper.read (_input);
					this.setValueSeq(values);
					out = handler.createReply();
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation setRights
			case 25:
			{
				try
				{
					InstanceElement usergroup = InstanceElementHelper.read (_input);
					// The rights value is read as a plain int through the T_LONG helper, between
					// the user group and the rights set.
					int rights = T_LONGHelper.read (_input);
					RightsSet set = RightsSetHelper.read (_input);
					this.setRights(usergroup,rights,set);
					out = handler.createReply();
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation getRights
			case 26:
			{
				try
				{
					ACL _result[] = null;
					_result = this.getRights();
					out = handler.createReply();
					ACLSequenceHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation getInitialRights
			case 27:
			{
				try
				{
					InitialRight _result[] = null;
					_result = this.getInitialRights();
					out = handler.createReply();
					InitialRightSequenceHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation setInitialRights
			case 28:
			{
				try
				{
					// Four arguments are read in a fixed order: user group, rights, reference id
					// and rights set. setInitialRights receives them in that same order.
					InstanceElement usergroup = InstanceElementHelper.read (_input);
					int rights = T_LONGHelper.read (_input);
					T_LONGLONG refAid = T_LONGLONGHelper.read (_input);
					RightsSet set = RightsSetHelper.read (_input);
					this.setInitialRights(usergroup,rights,refAid,set);
					out = handler.createReply();
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation shallowCopy
			case 29:
			{
				try
				{
					// The new name is read before the new version; shallowCopy and deepCopy take
					// both in that order.
					String newName = T_STRINGHelper.read (_input);
					String newVersion = T_STRINGHelper.read (_input);
					InstanceElement _result = null;
					_result = this.shallowCopy(newName,newVersion);
					out = handler.createReply();
					InstanceElementHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation deepCopy
			case 30:
			{
				try
				{
					String newName = T_STRINGHelper.read (_input);
					String newVersion = T_STRINGHelper.read (_input);
					InstanceElement _result = null;
					_result = this.deepCopy(newName,newVersion);
					out = handler.createReply();
					InstanceElementHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation getValueSeq
			case 31:
			{
				try
				{
					// The requested names arrive as one sequence, and the matching values go back
					// as one NameValueUnit sequence.
					String[] attrNames = NameSequenceHelper.read (_input);
					NameValueUnit _result[] = null;
					_result = this.getValueSeq(attrNames);
					out = handler.createReply();
					NameValueUnitSequenceHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation destroy
			case 32:
			{
				try
				{
					// destroy has no arguments, so nothing is read from the input stream before
					// the call.
					this.destroy();
					out = handler.createReply();
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation compare
			case 33:
			{
				try
				{
					InstanceElement compIeObj = InstanceElementHelper.read (_input);
					T_LONGLONG _result = null;
					// The comparison result is returned as a T_LONGLONG, written by the same
					// helper that getId uses.
					_result = this.compare(compIeObj);
					out = handler.createReply();
					T_LONGLONGHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;


			// operation createRelatedInstances
			case 34:
			{
				try
				{
					// Three arguments are read in order: the relation, then the attribute value
					// sequences, then the related-instance sequences. The created elements are
					// returned as one sequence.
					ApplicationRelation applRel = ApplicationRelationHelper.read (_input);
					NameValueSeqUnit[] attributes = NameValueSeqUnitSequenceHelper.read (_input);
					ApplicationRelationInstanceElementSeq[] relatedInstances = ApplicationRelationInstanceElementSeqSequenceHelper.read (_input);
					InstanceElement _result[] = null;
					_result = this.createRelatedInstances(applRel,attributes,relatedInstances);
					out = handler.createReply();
					InstanceElementSequenceHelper.write (out,_result);
				}
				// exception block
				catch(AoException excep)
				{
					out = handler.createExceptionReply();
					AoExceptionHelper.write (out,excep);
				}
			} break;

		//Handle unknown function names
		default:
			// This is reached only if the table holds an index with no case. With the current
			// entries 0 to 34, every index has a case.
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		} //end of switch

		// The reply stream is returned to the ORB, which sends it back to the client.
		return out;
	} // _invoke



	// Repository Identifiers
	private static String[] ids = new String[] { "IDL:org/cytavex/ods/SubMatrix:1.0", "IDL:org/cytavex/ods/InstanceElement:1.0" };

	/**
	 * Reports the repository ids this servant supports, with SubMatrix first and InstanceElement
	 * second, whatever POA or object id is passed in.
	 */
	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{
		// Returns a clone, so a caller that changes the returned array cannot alter the shared
		// static list.
		return (String[]) ids.clone();
	} // _all_interfaces



	/**
	 * Narrows the object reference returned by the Servant base to a typed SubMatrix reference.
	 */
	public SubMatrix _this()
	{
		   return SubMatrixHelper.narrow(super._this_object());
	} // _this

	/**
	 * Same as the no-argument form, but obtains the reference through the given ORB.
	 */
	public SubMatrix _this(org.omg.CORBA.ORB orb)
	{
		   return SubMatrixHelper.narrow(super._this_object(orb));
	}

} // class SubMatrixPOA
