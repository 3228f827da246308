/*
 * Saves and loads a class, with its students, relationships and one seating room, as an indented
 * XML file, using the file held in the shared PresentationModel. Saving turns the class into a DOM
 * with buildDom and writes it with a Transformer. Loading parses the file, then buildKlass reads
 * it back through XPath queries over the same element layout and replaces the model's class.
 * Errors are logged and become a false result or a null document rather than exceptions. A Swing
 * file filter limits the chooser to directories and files with the data extension.
 */
package com.evrovik.termites.presenter;

import com.evrovik.termites.model.Desk;
import com.evrovik.termites.model.Klass;
import com.evrovik.termites.model.Options;
import com.evrovik.termites.model.Position;
import com.evrovik.termites.model.PresentationModel;
import com.evrovik.termites.model.Room;
import com.evrovik.termites.model.Student;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.filechooser.FileFilter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class FilePresenter {

    private PresentationModel models;
    private Termitesfilter filter;
    private static final Logger logger = Logger.getLogger("com.evrovik.termites");

    /**
     * Directories are accepted so the chooser can still navigate. The extension test lowercases
     * the file name first.
     */
    private class Termitesfilter extends FileFilter {
        public boolean accept(File f) {
            return f.isDirectory() || f.getName().toLowerCase().endsWith(Options.EXT);
        }
        public String getDescription() {
            return "Termites files (*.ter)";
        }
    }

    public FilePresenter(PresentationModel model) {
        models = model;
        filter = new Termitesfilter();
    }

    public Termitesfilter getFilter() {
        return filter;
    }

    /**
     * Unlike the filter, this test is case-sensitive. A path that already ends in the extension is
     * returned unchanged.
     */
    public File appendExtension(File f) {
        if (!f.getPath().endsWith(Options.EXT)) {
                return new File(f.getPath() + Options.EXT);
        }
        return f;
    }

    /**
     * Does nothing until a file is chosen. Returns false when no file is chosen or it can't be
     * written.
     */
    public boolean save() {
        if(models.getFile()==null) return false;
        return writeDom(buildDom(models.getKlass()),models.getFile());
    }

    /**
     * Returns false, and leaves the class as it was, when no file is chosen or it can't be read.
     */
    public boolean load() {
        if(models.getFile()==null) return false;
        Document doc = loadDom(models.getFile());
        if(doc == null) return false;
        // The parsed class replaces the model's class entirely rather than being merged into it.
        models.setKlass(buildKlass(doc));
        return true;
    }

    private boolean writeDom(Document doc, File f) {
        try {
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(f);
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Asks for two spaces per nesting level through a transformer-specific output
            // property.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            // Failures are logged and give false, so callers can tell the user.
            transformer.transform(source, result);   
        } catch (TransformerConfigurationException ex) {
            Logger.getLogger("Transformer confirguration error writing data file").log(Level.SEVERE, null, ex);
            return false;
        } catch (TransformerException ex) {
            Logger.getLogger("Transformer error writing data file").log(Level.SEVERE, null, ex);
            return false;
        }
        return true;
    }

    private Document loadDom(File f) {
        // Stays null on any failure, which load treats as a failed read.
        Document doc = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        try {
            // data files never carry a DOCTYPE, so refuse one to keep external entities out
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder builder = dbf.newDocumentBuilder();
            doc = builder.parse(f);
        } catch (FileNotFoundException fe) {
            Logger.getLogger("File not found").log(Level.SEVERE, null, fe);
        } catch(SAXException se) {
            Logger.getLogger("SAX error loading data file").log(Level.SEVERE, null, se);
        }catch (ParserConfigurationException ex) {
            Logger.getLogger("Parser error loading data file").log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger("IO error loading data file").log(Level.SEVERE, null, ex);
        }

        return doc;
    }

    private Klass buildKlass(Document doc) {
        XPathFactory factory = XPathFactory.newInstance();
        XPath xpath = factory.newXPath();
        NodeList nodes;
        Student tkid;
        Desk tdesk;
        Room troom;
        String tname, tpref, tstu, tx, ty, tglue, tver;

        // The version is read first because it decides, further down, whether ability elements are
        // expected.
        tver = getValue("//basic/version",doc,xpath);
        logger.info("Input file version: " + tver);

        Klass klass = new Klass();
        nodes = getNodes("//students/student",doc,xpath);
        // XPath positions start at 1, so the loop runs from 1 through the node count.
        for(int i = 1; i < nodes.getLength()+1; i++) {
            tname = getValue("//students/student[" + i + "]/name",doc,xpath);
            tpref = getValue("//students/student[" + i + "]/preferred",doc,xpath);
            tkid = new Student(tname);
            tkid.setPreferredPosition(tpref);
            // files newer than version 1.9.4 store an ability per student
            if(Integer.valueOf(tver.replaceAll("\\.","")).intValue() > 194) {
                // Reached when the version with its dots removed is above 194. For example,
                // "1.9.5" gives 195 and reads abilities, while "1.9.4" gives 194 and skips this
                // block.
                String ability = getValue("//students/student[" + i + "]/ability",doc,xpath);
                try {
                    tkid.setAbility(Double.valueOf(ability));
                } catch(NumberFormatException ex) {
                    // An ability that cannot be parsed is logged, and the student keeps 0.0 from
                    // the constructor.
                    logger.warning("Error converting '" + ability + "' into the ability for '" + tname + "'");
                }
            }
            // Students with empty names are dropped, matching buildDom, which never writes them.
            if(tname.length() > 0) {
                klass.addStudent(tkid);
            }
        }

        // Relationships are read in a second pass, so every student already exists when getStudent
        // looks up the owner by name.
        for(int i = 1; i < nodes.getLength()+1; i++) {
            NodeList rNodes = getNodes("//students/student[" + i + "]/relationships/relationship",doc,xpath);
            String master = getValue("//students/student[" + i + "]/name", doc, xpath);
            for(int j = 1; j < rNodes.getLength()+1; j++) {
                String rname = getValue("//students/student[" + i + "]/relationships/relationship[" + j + "]/name",doc,xpath);
                String rval = getValue("//students/student[" + i + "]/relationships/relationship[" + j + "]/value",doc,xpath);
                klass.getStudent(master).addRelationship(rname, Integer.valueOf(rval));
            }
        }

        // Each room element builds a new Room and passes it to klass.setRoom. buildDom writes at
        // most one room.
        nodes = getNodes("//rooms/room",doc,xpath);
        for(int i = 1; i < nodes.getLength()+1; i++) {
            tx = getValue("//rooms/room[" + i + "]/width", doc, xpath);
            ty = getValue("//rooms/room[" + i + "]/length", doc, xpath);
            troom = new Room(Integer.valueOf(tx), Integer.valueOf(ty));
            NodeList dNodes = getNodes("//rooms/room[" + i + "]/desks/desk",doc,xpath);
            for(int j = 1; j < dNodes.getLength()+1; j++) {
                tx = getValue("//rooms/room[" + i + "]/desks/desk[" + j + "]/x",doc,xpath);
                ty = getValue("//rooms/room[" + i + "]/desks/desk[" + j + "]/y",doc,xpath);
                tdesk = new Desk(new Position(Integer.valueOf(tx),Integer.valueOf(ty)));
                tstu = getValue("//rooms/room[" + i + "]/desks/desk[" + j + "]/student",doc,xpath);
                tglue = getValue("//rooms/room[" + i + "]/desks/desk[" + j + "]/glue",doc,xpath);
                // Only a desk with a student element gets an occupant and a glue value. An empty
                // desk is added as constructed.
                if(tstu.length() > 0) {
                    tdesk.setStudent(klass.getStudent(tstu));
                    tdesk.setGlue(Boolean.valueOf(tglue));
                }
                troom.addDesk(tdesk);
            }
            klass.setRoom(troom);
        }

        return klass;
    }

    /**
     * Returns null if the expression is rejected.
     */
    private NodeList getNodes(String path, Document doc, XPath xpath) {
        NodeList result = null;
        try {
            result = (NodeList)xpath.evaluate(path, doc, XPathConstants.NODESET);
        } catch (XPathExpressionException ex) {
            Logger.getLogger("Xpath nodes error loading data file").log(Level.SEVERE, null, ex);
        }
        return result;
    }

    /**
     * Uses XPath string evaluation, so a path that matches no node yields an empty string, the
     * same result as an error gives here.
     */
    private String getValue(String path, Document doc, XPath xpath) {
        String result = "";
        try {
            result = xpath.evaluate(path, doc);
        } catch (XPathExpressionException ex) {
            Logger.getLogger("Xpath value error loading data file").log(Level.SEVERE, null, ex);
        }
        return result;
    }

    /**
     * Writes the layout that buildKlass reads: root/basic/version; root/students/student with
     * name, preferred, ability and relationships/relationship(name, value); and root/rooms/room
     * with width, length and desks/desk(x, y, plus student and glue when occupied). Returns null
     * if no builder can be created.
     */
    private Document buildDom(Klass klass) {
        Document doc = null;
        try {
            DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
            DocumentBuilder dbuilder = df.newDocumentBuilder();
            doc = dbuilder.newDocument();
            Element root = doc.createElement("root");
            Element e, r, i;
            doc.appendChild(root);
            e = doc.createElement("basic");
            root.appendChild(e);
            gen(e, doc, "version", Options.VERSION);
            e = doc.createElement("students");
            root.appendChild(e);
            for(Student s : klass.getStudents()) {
                if(s.getName().length() > 0) {
                    e = doc.createElement("student");
                    // This lookup finds the students element appended just above, which is the
                    // only one in the document.
                    root.getElementsByTagName("students").item(0).appendChild(e);
                    gen(e, doc, "name", s.getName());
                    gen(e, doc, "preferred", s.getPreferredPosition());
                    gen(e, doc, "ability", String.valueOf(s.getAbility()));
                    r = doc.createElement("relationships");
                    e.appendChild(r);
                    for(String key : s.getRelationships().keySet()) {
                        i = doc.createElement("relationship");
                        r.appendChild(i);
                        gen(i, doc, "name", key);
                        gen(i, doc, "value", String.valueOf(s.getRelationship(key)));
                    }
                }
            }
            r = doc.createElement("rooms");
            root.appendChild(r);
            // Without a room, the rooms element is written empty, and loading then sets no room.
            if(klass.getRoom() != null) {
                Room room = klass.getRoom();
                e = doc.createElement("room");
                r.appendChild(e);
                gen(e, doc, "width", String.valueOf(room.getX()));
                gen(e, doc, "length", String.valueOf(room.getY()));
                i = doc.createElement("desks");
                e.appendChild(i);
                for(Desk d : room.getDesks()) {
                    e = doc.createElement("desk");
                    i.appendChild(e);
                    gen(e, doc, "x", String.valueOf(d.getPosition().getX()));
                    gen(e, doc, "y", String.valueOf(d.getPosition().getY()));
                    // Students are stored by name and resolved through klass.getStudent when
                    // loading, so desk entries depend on names being unique.
                    if(d.isOccupied()) {
                        gen(e, doc, "student", d.getStudent().getName());
                        gen(e, doc, "glue", String.valueOf(d.isGlued()));
                    }
                }
            }
            
        } catch (ParserConfigurationException ex) {
            Logger.getLogger("Error creating DOM").log(Level.SEVERE, null, ex);
        }
        return doc;
    }

    /**
     * Adds a child element named tag that holds the given text.
     */
    private void gen(Element parent, Document doc, String tag, String text) {
        Element e = doc.createElement(tag);
        parent.appendChild(e);
        e.appendChild(doc.createTextNode(text));
    }
}
