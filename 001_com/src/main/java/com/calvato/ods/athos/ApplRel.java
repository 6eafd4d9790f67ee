package com.calvato.ods.athos;

import org.cytavex.ods.RelationType;

/**
 * Internal Struct for holding Application Relation's information
 * of a relation to create
 *
 */
public final class ApplRel
{
    /**
     * Base name of the relation
     */
    public String brName;
    
    /**
     * Name of the relation
     */
    public String arName;

    /**
     * Base name of relation's inverse relation (navigation from other side)
     */
    public String invBrName;
    
    /**
     * Name of relation's inverse relation (navigation from other side)
     */
    public String invName;

    /**
     * Application element ID
     * 
     * @see com.calvato.ods.athos.T_LONGLONG
     */
    public T_LONGLONG elem1;

    /**
     * Application element ID
     * @see com.calvato.ods.athos.T_LONGLONG
     */
    public T_LONGLONG elem2;

    /**
     * Relation range
     * 
     * @see com.calvato.ods.athos.RelationRange
     */
    public RelationRange arRelationRange;

    /**
     * Relation's inverse relation range
     * 
     * @see com.calvato.ods.athos.RelationRange
     */
    public RelationRange invRelationRange;

    /**
     * Relation type
     * 
     * @see org.cytavex.ods.RelationType
     */
    public RelationType arRelationType;
}
