package com.calvato.interfaces.fwk;

import org.w3c.dom.Node;

/**
 * The interface to a library of static Strings containing parts of the fwklib.dtd file.
 * This interface serves to decouple the fwklib instance from an xml implementation.
 * If the xml implementation must change the changes can be localized to only one class.
 *
 */

public interface FwkXmlDtdInterface
{

/**
 * DOCTYPE-elements (the root elements of the DTD).
 */

  String PROPERTY_ELEM = "Property";

/**
 * DOCTYPE-elements (the root elements of the DTD).
 */

  String COMMAND_ELEM = "Command";

/**
 * DOCTYPE-elements (the root elements of the DTD).
 */

  String FRAME_ELEM = "Frame";

/**
 * DOCTYPE-elements (the root elements of the DTD).
 */

  String PANEL_ELEM = "Panel";

/**
 * DOCTYPE-elements (the root elements of the DTD).
 */

  String APPLICATION_ELEM = "Application";

/**
 * DOCTYPE-elements (the root elements of the DTD).
 */

  String MAP_ELEM = "Map";

/**
 * DOCTYPE-elements (the root elements of the DTD).
 */

  String DICTIONARY_ELEM = "Dictionary";

/**
 * Properties for an Fwk object.
 */

  String DESCRIPTION_ELEM = "Description";

/**
 * The entries of NonDictionarValues.
 */

  String ENTRY_ELEM = "Entry";

/**
 * The entries of NonDictionarValues.
 */

  String OBJECT_ELEM = "Object";

/**
 * The attributes that are common for all elements.
 */

  String NAME_ATTR = "Name";

/**
 * The attributes that are common for all elements.
 */

  String VALUE_ATTR = "Value";

/**
 * The attributes that are common for all elements.
 */

  String INTERPRETER_ATTR = "Interpreter";

/**
 * The attributes that are common for all elements.
 */

  String INSTANCEOF_ATTR = "InstanceOf";

/**
 * Prefix of the interpreter methods which encode the values contained in objects.
 */

  String ENCODER_PREFIX = "encode_";

/**
 * Prefix of the interpreter methods which recreate objects from their encoded values.
 */

  String DECODER_PREFIX = "decode_";

/**
 * Adds all elements contained in a standard Dom Node.
 */

  void addElementsOfNode(Node node,boolean processAttributes);

/**
 * Adds a child Element to the current optionTag of the xml document.
 */

  void addElement(String name,String value);

/**
 * Register the attributes of the given element.
 */

  void addAttributes(String elementName,FwkArrayInterface attributes);

/**
 * Adds a attribute to the current optionTag of the xml document.
 */

  void addAttribute(String tag,String value);

/**
 * Returns <code>true</code> if attributes have been bound to the given name
 * via <code>addAttributes</code>.
 */

  boolean areAttributesDefinedFor(String elementName);

/**
 * Returns the XML representation of the Fwk object.
 */

  String toString(String indentation,String magic);

}
