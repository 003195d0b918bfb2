package com.cydevia.common.propertysheet;

import com.cydevia.common.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A simple dialog box that hosts a JavaBean Customizer.
 */
public class CustomizerDialog extends JDialog implements ActionListener,
        IApplyDialog {
    static final long serialVersionUID = -1845284328304494446L;

    private Customizer customizer;

    private JButton okButton;

    private JButton cancelButton;

    private JButton applyButton;

    private Component body;

    /**
     * Constructs a new dialog to show a Customizer inside.
     */
    public CustomizerDialog(Dialog parent, Customizer customizer, Object target) {
        // The customizer must itself be a Component, because it becomes the dialog body. A
        // customizer that is not a Component fails this cast.
        this(parent, (Component) customizer);
        init(customizer, target);
    }

    /**
     * Constructs a new dialog to show a Customizer inside.
     */
    public CustomizerDialog(Frame parent, Customizer customizer, Object target) {
        this(parent, (Component) customizer);
        init(customizer, target);
    }

    /**
     * Constructs a new dialog to show a Customizer inside.
     */
    public CustomizerDialog(Frame parent, Customizer customizer, String title) {
        this(parent, (Component) customizer);
        this.customizer = customizer;

        // The parent link is set before setVisible. The dialog is modal, so setVisible(true) does
        // not return until the dialog is closed.
        if (customizer instanceof ICustomizer) {
            ((ICustomizer) customizer).setParent(this);
        }

        setTitle(title);

        // This call blocks until the user closes the dialog, so the constructor returns only
        // afterwards.
        setVisible(true);
    }

    /**
     * Constructs a new dialog to show a Component inside.
     */
    public CustomizerDialog(Frame parent, Component component) {
        this(parent, "", component);
    }

    /**
     * Constructs a new dialog to show a Component inside.
     */
    public CustomizerDialog(Frame parent, String title, Component component) {
        super(parent, title, true);
        init(component);

        // Centres the dialog using the size that pack computed in init. For a 1280x1024 screen and
        // a 400x300 dialog this gives (440, 362).
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = this.getSize();

        this.setLocation((dim.width - size.width) / 2,
                (dim.height - size.height) / 2);
    }

    /**
     * Constructs a new instance and specifies the dialog's location on the
     * screen.
     */
    public CustomizerDialog(Frame parent, Component component, int x, int y) {
        this(parent, "", component, x, y);
    }

    /**
     * Constructs a new instance and specifies the dialog's location on the
     * screen.
     */
    public CustomizerDialog(Frame parent, String title, Component component,
            int x, int y) {
        this(parent, title, component);
        // Replaces the centred position set by the delegated constructor.
        setLocation(x, y);
    }

    /**
     * Constructs a new dialog to show a Component inside.
     */
    public CustomizerDialog(Dialog parent, Component component) {
        this(parent, "", component);
    }

    /**
     * Constructs a new dialog to show a Component inside.
     */
    public CustomizerDialog(Dialog parent, String title, Component component) {
        // Unlike the Frame variant, this one leaves the location at its default.
        super(parent, title, true);
        init(component);
    }

    /**
     * Constructs a new instance and specifies the dialog's location on the
     * screen.
     */
    public CustomizerDialog(Dialog parent, Component component, int x, int y) {
        this(parent, "", component, x, y);
    }

    /**
     * Constructs a new instance and specifies the dialog's location on the
     * screen.
     */
    public CustomizerDialog(Dialog parent, String title, Component component,
            int x, int y) {
        this(parent, title, component);
        setLocation(x, y);
    }

    /**
     * Initializes the dialog's contents.
     */
    protected void init(Component component) {
        this.body = component;
        getContentPane().setLayout(new BorderLayout(5, 5));
        getContentPane().add(component, BorderLayout.CENTER);

        applyButton = new JButton(ResourceManager
                .getString(ResourceManager.COMMON,
                        "MSG_TEXT_Apply"));
        applyButton.setMnemonic('A');
        applyButton.addActionListener(this);
        // Apply starts disabled. An ICustomizer enables it through setApplyEnabled once it has
        // changes.
        applyButton.setEnabled(false);

        okButton = new JButton(ResourceManager.getString(
                ResourceManager.COMMON, "MSG_TEXT_OK"));
        okButton.setMnemonic('O');
        okButton.addActionListener(this);
        cancelButton = new JButton(ResourceManager.getString(
                ResourceManager.COMMON, "MSG_TEXT_CANCEL"));
        cancelButton.setMnemonic('C');
        cancelButton.addActionListener(this);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(applyButton);
        this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // pack sizes the dialog to its contents before resizing is turned off, so the dialog keeps
        // its packed size.
        this.pack();
        this.setResizable(false);
    }

    /**
     * Initializes the dialog's contents.
     */
    protected void init(Customizer customizer, Object target) {
        this.customizer = customizer;
        String title = ResourceManager.getString(
                ResourceManager.COMMON, "MSG_TEXT_CUSTOMIZER");
        String target_title = null;

        if (customizer instanceof ICustomizer) {
            ((ICustomizer) customizer).setParent(this);
        }

        if (target_title == null) {
            // The title uses the simple class name, so "a.b.MyCustomizer" gives "<customizer text>
            // - MyCustomizer".
            target_title = customizer.getClass().getName();
            if (target_title.lastIndexOf(".") != -1)
                target_title = target_title.substring(target_title
                        .lastIndexOf(".") + 1, target_title.length());
        }

        this.setTitle(title + " - " + target_title);
        // The dialog is modal, so this blocks until it is closed.
        this.setVisible(true);
    }

    /**
     * Disposes of this dialog.
     */
    public void done() {
        // Clearing the customizer makes any later Apply or OK event skip applying.
        customizer = null;
        dispose();
    }

    /**
     * The action handler for the buttons.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        if (source == applyButton) {
            if ((customizer != null) && (customizer instanceof ICustomizer)) {
                // Apply stays enabled when apply returns false, so the user can retry.
                if (((ICustomizer) customizer).apply())
                    this.setApplyEnabled(false);
            }
        } else if (source == okButton) {
            int option = 0;
            // Pending changes are applied only while Apply is enabled. If apply returns false, the
            // dialog stays open.
            if ((customizer != null) && (isApplyEnabled())) {
                if (((ICustomizer) customizer).apply())
                    done();
            } else
                done();
        } else if (source == cancelButton) {
            done();
        }
    }

    /**
     * For IApplyDialog: Sets the enabled state of the apply button.
     */
    public void setApplyEnabled(boolean enabled) {
        if (applyButton != null) {
            if (applyButton.isEnabled() != enabled)
                applyButton.setEnabled(enabled);
        }
    }

    /**
     * For IApplyDialog: Returns true if the apply button is enabled.
     */
    public boolean isApplyEnabled() {
        // Returns false until init has created the button.
        if (applyButton != null)
            return applyButton.isEnabled();
        else
            return false;
    }
}
