/*
 * Extends the graph customizer with a Doughnut tab. OK and initialize are forwarded to that panel
 * before the base class. getPropertyTab creates the panel, so it must run before okClicked or
 * initialize, which use doughtnutPanel directly.
 */
package com.cydevia.graphx.doughnut;

import com.cydevia.common.ResourceManager;
import com.cydevia.graphx.DoughnutProperties;
import com.cydevia.graphx.GraphAreaProperty;
import com.cydevia.graphx.GraphCustomizer;
import com.cydevia.graphx.GraphPanel;

import javax.swing.JTabbedPane;

   public class DoughnutGraphCustomizer extends GraphCustomizer{
public DoughnutProperties doughtnutPanel;


           public void okClicked(){
                doughtnutPanel.okClicked();
                super.okClicked();
            }

public void initialize(){
doughtnutPanel.initComponents();
super.initialize();
}

    public GraphAreaProperty getGraphAreaProperty(){
        return null;
}

    protected JTabbedPane getPropertyTab(){

            JTabbedPane  p  = super.getPropertyTab();
                                  doughtnutPanel = getDoughnutProperties() ;
                                  // The tab title comes from the GRAPHEX resources; a null panel
                                  // adds no tab.
                                  String doughnutLabel = ResourceManager.getString(ResourceManager.GRAPHEX,"LABEL_TAB_DOUGHNUT");
                                  if(doughtnutPanel!=null ){
                                              p.addTab(doughnutLabel,doughtnutPanel);
                                  }
           return p;
    }


public GraphPanel getGraphObject(){
  return (DoughnutGraph)m_Object;
}

public DoughnutProperties getDoughnutProperties()
      {

       // Each call builds a new panel over the bean's current donut properties and replaces the
       // field.
       doughtnutPanel = new DoughnutProperties(this,(DoughnutGraph)m_Object, ((DoughnutGraph)m_Object).getDonutProperties()  );
       return doughtnutPanel;
      }
}
