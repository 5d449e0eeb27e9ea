/*
 * Forwards SAX parse callbacks to an XmlTreeBuilder: document start, element start and end, and
 * character data go to the builder it was constructed with. Processing instructions are handed to
 * a static method of XmlTreeBuilder rather than to that builder. Document end is ignored. The
 * handler keeps no state of its own beyond the builder reference.
 */
package tech.talvodor.core;

import org.xml.sax.Attributes;
import org.xml.sax.ext.DefaultHandler2;

public final class XmlContentHandler extends DefaultHandler2 {
   public final XmlTreeBuilder listener;

   @Override
   public final void startDocument() {
      this.listener.onDocumentStart();
   }

   @Override
   public final void characters(char[] chars, int start, int length) throws XmlParseException {
      // SAX may report one run of text in several chunks, and each chunk is copied into a new
      // string and passed on separately.
      String text = new String(chars, start, length);
      this.listener.appendText(text);
   }

   @Override
   public final void endDocument() {
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) throws XmlParseException {
      this.listener.onElementStart(uri, localName, qName, attributes);
   }

   @Override
   public final void processingInstruction(String target, String data) {
      // Only the instruction's data goes into the XmlInstruction; the target is not passed to it.
      XmlTreeBuilder.addInstruction(new XmlInstruction(data));
      target.equals("xml-stylesheet");
   }

   @Override
   public final void endElement(String uri, String localName, String qName) {
      this.listener.onElementEnd(uri, localName, qName);
   }

   public XmlContentHandler(XmlTreeBuilder builder) {
      this.listener = builder;
   }
}
