package fr.raltafen.crousmobile.ui.screen.service;

/**
 * When you add a new service in CrousMobile, you need to add here a new element
 */
public enum CROUSServiceType {
    RESTO,
    LOGEMENT,
    FOOD_TRUCKS,
    JOBS,
    OFFRE_LOGEMENT,
    SIMULATION,
    ACTU
}
