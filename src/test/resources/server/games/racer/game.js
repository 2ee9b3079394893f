// racer: a placeholder game
document.title = "racer";
